/*
 * Ties the attachment fragment's layout, list, add button, add area and tips fields to their
 * views; unbind clears them.
 */
package rs.dhb.manager.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rs.dhb.R;

public class MOrderExtraFileFragment$$ViewBinder<T extends MOrderExtraFileFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view must exist: findRequiredView fails with the given field description when the id is
   * missing from the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.extra_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.extra_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.extra_file_item, "field 'pullLV'");
    target.pullLV = finder.castView(view, R.id.extra_file_item, "field 'pullLV'");
    view = finder.findRequiredView(source, R.id.extra_file_add, "field 'addV'");
    target.addV = finder.castView(view, R.id.extra_file_add, "field 'addV'");
    view = finder.findRequiredView(source, R.id.extra_file_add_layout, "field 'addLayout'");
    target.addLayout = finder.castView(view, R.id.extra_file_add_layout, "field 'addLayout'");
    view = finder.findRequiredView(source, R.id.extra_file_tips, "field 'tipsV'");
    target.tipsV = finder.castView(view, R.id.extra_file_tips, "field 'tipsV'");
  }

  /**
   * Nulls every bound field so the fragment keeps no views once they are gone.
   */
  @Override public void unbind(T target) {
    target.layout = null;
    target.pullLV = null;
    target.addV = null;
    target.addLayout = null;
    target.tipsV = null;
  }
}
