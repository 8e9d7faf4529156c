/*
 * Binds three view fields of a ShareTitleSetActivity (a back button, a text-entry field and a
 * confirm button) by resource id, and clears them back to null on unbind.
 */
package com.rs.dhb.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rs.dhb.R;

public class ShareTitleSetActivity_ViewBinding implements Unbinder {
  private ShareTitleSetActivity target;

  @UiThread
  public ShareTitleSetActivity_ViewBinding(ShareTitleSetActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareTitleSetActivity_ViewBinding(ShareTitleSetActivity target, View source) {
    this.target = target;

    // Required typed lookups: a missing id or a view of the wrong class throws during
    // construction.
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'backbtn'", ImageButton.class);
    target.contentE = Utils.findRequiredViewAsType(source, R.id.fd_msg_remak, "field 'contentE'", EditText.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.fd_msg_ok, "field 'okBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTitleSetActivity target = this.target;
    // Throws on a repeated unbind, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backbtn = null;
    target.contentE = null;
    target.okBtn = null;
  }
}
