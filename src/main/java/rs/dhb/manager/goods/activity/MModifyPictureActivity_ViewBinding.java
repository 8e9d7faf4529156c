/*
 * Binds seven of the activity's views, found by id under a root view, to its fields and routes
 * clicks on five of them to its onClick; unbind undoes both. Each clickable view is also kept in a
 * field of its own, so unbind can still detach its listener after the activity's fields are
 * cleared.
 */
package rs.dhb.manager.goods.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rs.dhb.R;

public class MModifyPictureActivity_ViewBinding implements Unbinder {
  private MModifyPictureActivity target;

  private View backView;

  private View homeRight1View;

  private View cameraView;

  private View picBookView;

  private View okView;

  @UiThread
  public MModifyPictureActivity_ViewBinding(MModifyPictureActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MModifyPictureActivity_ViewBinding(final MModifyPictureActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised if the id is missing
    // from the layout; every view bound here is required.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "field 'mIbtnBack' and method 'onClick'");
    target.mIbtnBack = Utils.castView(view, R.id.ibtn_back, "field 'mIbtnBack'", ImageButton.class);
    backView = view;
    // All five listeners forward to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHomeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'mHomeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_right1, "field 'mHomeRight1' and method 'onClick'");
    target.mHomeRight1 = Utils.castView(view, R.id.home_right1, "field 'mHomeRight1'", TextView.class);
    homeRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_camera, "field 'mBtnCamera' and method 'onClick'");
    target.mBtnCamera = Utils.castView(view, R.id.btn_camera, "field 'mBtnCamera'", Button.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pic_book, "field 'mBtnPicBook' and method 'onClick'");
    target.mBtnPicBook = Utils.castView(view, R.id.btn_pic_book, "field 'mBtnPicBook'", Button.class);
    picBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MModifyPictureActivity target = this.target;
    // A second unbind fails, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbtnBack = null;
    target.mHomeTitle = null;
    target.mHomeRight1 = null;
    target.mRv = null;
    target.mBtnCamera = null;
    target.mBtnPicBook = null;
    target.mBtnOk = null;

    // The listeners hold the activity, so they are removed along with the stored views.
    backView.setOnClickListener(null);
    backView = null;
    homeRight1View.setOnClickListener(null);
    homeRight1View = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    picBookView.setOnClickListener(null);
    picBookView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
