/*
 * Binds the filter dialog's layout, list, title, and search row, field and button to their fields;
 * unbind clears them all.
 */
package rs.dhb.manager.view;

import android.view.View;

import butterknife.ButterKnife;

import com.rs.dhb.R;

public class CustomFilterDialog$$ViewBinder<T extends rs.dhb.manager.view.CustomFilterDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required; a missing one stops binding with the field description.
    view = finder.findRequiredView(source, R.id.order_filter_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.order_filter_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.custom_listv, "field 'listV'");
    target.listV = finder.castView(view, R.id.custom_listv, "field 'listV'");
    view = finder.findRequiredView(source, R.id.custom_filter_title, "field 'titleV'");
    target.titleV = finder.castView(view, R.id.custom_filter_title, "field 'titleV'");
    view = finder.findRequiredView(source, R.id.id_search_rl, "field 'id_search_rl'");
    // The search row is kept as a plain View, with no cast.
    target.id_search_rl = view;
    view = finder.findRequiredView(source, R.id.id_search_cet, "field 'id_search_cet'");
    target.id_search_cet = finder.castView(view, R.id.id_search_cet, "field 'id_search_cet'");
    view = finder.findRequiredView(source, R.id.id_search_ok, "field 'id_search_ok'");
    target.id_search_ok = finder.castView(view, R.id.id_search_ok, "field 'id_search_ok'");
  }

  /**
   * Nulls the six fields so the dialog holds no views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.layout = null;
    target.listV = null;
    target.titleV = null;
    target.id_search_rl = null;
    target.id_search_cet = null;
    target.id_search_ok = null;
  }
}
