/*
 * Links the goods state text view of the dialog's layout to its managerGoodsStateTv field, and
 * clears it on unbind.
 */
package rs.dhb.manager.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.rs.dhb.R;

public class MOnLineGoodsMulteDialog$$ViewBinder<T extends rs.dhb.manager.dialog.MOnLineGoodsMulteDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.manager_goods_state, "field 'managerGoodsStateTv'");
    target.managerGoodsStateTv = finder.castView(view, R.id.manager_goods_state, "field 'managerGoodsStateTv'");
  }

  /**
   * After this the field is null, so the dialog must not touch it again.
   */
  @Override public void unbind(T target) {
    target.managerGoodsStateTv = null;
  }
}
