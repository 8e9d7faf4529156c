/*
 * Links the four value text views of the customer figures layout to MCustomerTongJiFragment's
 * fields, and clears them again on unbind.
 */
package rs.dhb.manager.custom.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rs.dhb.R;

public class MCustomerTongJiFragment$$ViewBinder<T extends MCustomerTongJiFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView throws, naming the field, when the layout lacks
   * that id, and castView fails when the view does not fit the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.last_login_value, "field 'last_login_value'");
    target.last_login_value = finder.castView(view, R.id.last_login_value, "field 'last_login_value'");
    view = finder.findRequiredView(source, R.id.last_order_value, "field 'last_order_value'");
    target.last_order_value = finder.castView(view, R.id.last_order_value, "field 'last_order_value'");
    view = finder.findRequiredView(source, R.id.yck_money_value, "field 'yck_money_value'");
    target.yck_money_value = finder.castView(view, R.id.yck_money_value, "field 'yck_money_value'");
    view = finder.findRequiredView(source, R.id.qk_money_value, "field 'qk_money_value'");
    target.qk_money_value = finder.castView(view, R.id.qk_money_value, "field 'qk_money_value'");
  }

  /**
   * Nulling the fields stops the fragment from holding its views after unbinding, so they must not
   * be read after this.
   */
  @Override public void unbind(T target) {
    target.last_login_value = null;
    target.last_order_value = null;
    target.yck_money_value = null;
    target.qk_money_value = null;
  }
}
