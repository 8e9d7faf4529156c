package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.c.i;

/**
 * Stand-in for XPopup's BasePopupView (the library is not served), with the names the app calls:
 * show() shows, dismiss() closes, onCreate() is the hook run once its layout is in place. It shows
 * its layout (getImplLayoutId) in a dialog over the screen, placed by getPopupGravity.
 */
public abstract class BasePopupView extends FrameLayout {
	private Dialog dialog;
	private i callback;
	private boolean dismissOnTouchOutside = true;

	public BasePopupView(Context context) {
		super(context);
		setClickable(true);
	}

	/** Settings of {@link com.lxj.xpopup.XPopup.Builder}. */
	public void setup(i callback, boolean dismissOnTouchOutside) {
		this.callback = callback;
		this.dismissOnTouchOutside = dismissOnTouchOutside;
	}

	protected int getImplLayoutId() {
		return 0;
	}

	/** Where the popup sits on the screen. */
	protected int getPopupGravity() {
		return Gravity.CENTER;
	}

	/** Runs once, after the layout is inflated. */
	protected void onCreate() {
	}

	/** Shows the popup. */
	public BasePopupView show() {
		if (dialog == null) {
			if (getImplLayoutId() != 0) {
				LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
			}
			onCreate();
			dialog = new Dialog(getContext());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, getPopupGravity());
			FrameLayout root = new FrameLayout(getContext());
			root.addView(this, lp);
			root.setOnClickListener(v -> {
				if (dismissOnTouchOutside) {
					dismiss();
				}
			});
			dialog.setContentView(root);
			dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
			Window window = dialog.getWindow();
			window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			dialog.setOnDismissListener(d -> {
				if (callback != null) {
					callback.onDismiss(this);
				}
			});
		}
		dialog.show();
		return this;
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
