package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.DialogCallback;

/**
 * A message with a cancel and a confirm button. Confirming reports onCallBack(data, null,
 * R.id.dialog_ok) and closes; the button texts default to 取消 and 确定.
 */
public class MessageDialog extends Dialog {
	private final DialogCallback callback;
	private final String title, message, data, cancelText, okText;

	public MessageDialog(Context context, int theme, DialogCallback callback, String title, String message, String data) {
		this(context, theme, callback, title, message, data, null, null);
	}

	public MessageDialog(Context context, int theme, DialogCallback callback, String title, String message,
						 String data, String cancelText, String okText) {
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
		((TextView) findViewById(R.id.dialog_title)).setText(title);
		((TextView) findViewById(R.id.dialog_msg)).setText(message);
		TextView cancel = findViewById(R.id.dialog_cancel), ok = findViewById(R.id.dialog_ok);
		if (cancelText != null) {
			cancel.setText(cancelText);
		}
		if (okText != null) {
			ok.setText(okText);
		}
		cancel.setOnClickListener(v -> dismiss());
		ok.setOnClickListener(v -> {
			dismiss();
			callback.onCallBack(data, null, R.id.dialog_ok);
		});
	}
}
