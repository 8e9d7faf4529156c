/*
 * The whole view and both listeners are set up in the constructor, so the dialog is ready as soon
 * as it is created, and setAnimStyle applies to its window at once.
 */
package com.rs.dhb.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.DialogCallback;

/**
 * A question with confirm and cancel buttons; the callback gets callBack(1) for confirm (the dialog
 * closes first), callBack(2) for cancel.
 */
public class ConfirmDialog extends Dialog {

	public ConfirmDialog(Activity activity, int theme, final DialogCallback callback, String title, String message, String okText, boolean showCancel) {
		super(activity, theme);
		setContentView(R.layout.dialog_confirm);
		((TextView) findViewById(R.id.confirm_title)).setText(title);
		((TextView) findViewById(R.id.confirm_message)).setText(message);
		TextView ok = findViewById(R.id.confirm_ok);
		// A null okText keeps the button label from the layout.
		if (okText != null) {
			ok.setText(okText);
		}
		ok.setOnClickListener(v -> {
			dismiss();
			callback.callBack(1, null);
		});
		View cancel = findViewById(R.id.confirm_cancel);
		// With showCancel false, the cancel button is gone and confirm is the only way to answer.
		cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
		// Unlike confirm, cancel does not dismiss, so the dialog stays open unless the callback
		// closes it on code 2.
		cancel.setOnClickListener(v -> callback.callBack(2, null));
	}

	public void setAnimStyle(int style) {
		getWindow().setWindowAnimations(style);
	}
}
