/*
 * Links the picture editor's back button, title, right header button, list, and camera, confirm
 * and picture book buttons to MModifyPictureActivity's fields. Five of these views send their
 * clicks to the activity's single onClick method, which receives the clicked view.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rs.dhb.R;

public class MModifyPictureActivity$$ViewBinder<T extends rs.dhb.manager.goods.activity.MModifyPictureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'mIbtnBack' and method 'onClick'");
    target.mIbtnBack = finder.castView(view, R.id.ibtn_back, "field 'mIbtnBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap runs onClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home_title, "field 'mHomeTitle'");
    target.mHomeTitle = finder.castView(view, R.id.home_title, "field 'mHomeTitle'");
    view = finder.findRequiredView(source, R.id.home_right1, "field 'mHomeRight1' and method 'onClick'");
    target.mHomeRight1 = finder.castView(view, R.id.home_right1, "field 'mHomeRight1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The title and the list get no listener. Each view must still exist in the layout and fit its
    // field's type, or binding throws.
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.btn_camera, "field 'mBtnCamera' and method 'onClick'");
    target.mBtnCamera = finder.castView(view, R.id.btn_camera, "field 'mBtnCamera'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = finder.castView(view, R.id.btn_ok, "field 'mBtnOk'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_pic_book, "field 'mBtnPicBook' and method 'onClick'");
    target.mBtnPicBook = finder.castView(view, R.id.btn_pic_book, "field 'mBtnPicBook'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and still call the
   * activity.
   */
  @Override public void unbind(T target) {
    target.mIbtnBack = null;
    target.mHomeTitle = null;
    target.mHomeRight1 = null;
    target.mRv = null;
    target.mBtnCamera = null;
    target.mBtnOk = null;
    target.mBtnPicBook = null;
  }
}
