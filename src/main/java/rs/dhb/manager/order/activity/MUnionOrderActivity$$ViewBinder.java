/*
 * Binds the union order screen's load-failure image and tips, its order list, and its filter and
 * logout icons to their fields, and sends taps on both icons to onViewClicked.
 */
package rs.dhb.manager.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rs.dhb.R;

public class MUnionOrderActivity$$ViewBinder<T extends MUnionOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops binding with the field description given.
    view = finder.findRequiredView(source, R.id.load_f_img, "field 'mLoadFImg'");
    target.mLoadFImg = finder.castView(view, R.id.load_f_img, "field 'mLoadFImg'");
    view = finder.findRequiredView(source, R.id.load_f_tips, "field 'mLoadFTips'");
    target.mLoadFTips = finder.castView(view, R.id.load_f_tips, "field 'mLoadFTips'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'mRefreshListView'");
    target.mRefreshListView = finder.castView(view, R.id.lv_order, "field 'mRefreshListView'");
    view = finder.findRequiredView(source, R.id.iv_filter, "field 'mIvFilter' and method 'onViewClicked'");
    target.mIvFilter = finder.castView(view, R.id.iv_filter, "field 'mIvFilter'");
    // Filter and logout share one handler, so onViewClicked must tell them apart by the view it
    // gets.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_logout, "field 'mIvLogout' and method 'onViewClicked'");
    target.mIvLogout = finder.castView(view, R.id.iv_logout, "field 'mIvLogout'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the five fields; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mLoadFImg = null;
    target.mLoadFTips = null;
    target.mRefreshListView = null;
    target.mIvFilter = null;
    target.mIvLogout = null;
  }
}
