/*
 * Builds a confirm dialog from values fixed at construction. onCreate reads them once to fill the
 * layout, so changing them after the first show has no effect. Only the OK button reaches the
 * caller, and it hands back the data string given to the constructor.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.DialogCallback;

/**
 * A title, a message, and cancel / OK buttons (labels given, else 取消 / 确定). Cancel only closes it;
 * OK closes it and calls the callback's onCallBack(data, okText, 1).
 */
public class MessageDialog extends Dialog {
	private final DialogCallback callback;
	private final String title;
	private final String message;
	private final String data;
	private final String cancelText;
	private final String okText;

	public MessageDialog(Context context, int theme, DialogCallback callback, String title, String message, String data) {
		// Passes null for both labels, so each button keeps the text its layout gives it.
		this(context, theme, callback, title, message, data, null, null);
	}

	public MessageDialog(Context context, int theme, DialogCallback callback, String title, String message, String data,
			String cancelText, String okText) {
		super(context, theme);
		this.callback = callback;
		this.title = title;
		this.message = message;
		this.data = data;
		this.cancelText = cancelText;
		this.okText = okText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_message);
		((TextView) findViewById(R.id.msg_dialog_title)).setText(title);
		((TextView) findViewById(R.id.msg_dialog_msg)).setText(message);
		Button cancel = findViewById(R.id.msg_dialog_cancel);
		Button ok = findViewById(R.id.msg_dialog_ok);
		// A null label leaves the layout's own text in place; only a label that was actually given
		// replaces it.
		if (cancelText != null) {
			cancel.setText(cancelText);
		}
		if (okText != null) {
			ok.setText(okText);
		}
		cancel.setOnClickListener(v -> dismiss());
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (callback != null) {
					// okText is passed exactly as given, so it is null when the default label was
					// shown, not the text on the button.
					callback.onCallBack(data, okText, 1);
				}
			}
		});
	}
}
