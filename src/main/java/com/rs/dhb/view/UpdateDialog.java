/*
 * Fills an update prompt from a map of strings read in onCreate. The map's "force" entry decides
 * whether the user may leave the prompt. A forced prompt hides the later button and ignores back
 * or outside cancels. It also stays open after update is tapped.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.DialogCallback;

import java.util.Map;

/**
 * Tells of a new version of the app (data: version, size, content, force). Update calls the
 * callback with "to_update"; a forced update ("T") can't be put off or cancelled.
 */
public class UpdateDialog extends Dialog {
	private final DialogCallback callback;
	private final Map<String, String> data;

	public UpdateDialog(Context context, int style, DialogCallback callback, Map<String, String> data) {
		super(context, style);
		this.callback = callback;
		this.data = data;
	}

	public void setAnimStyle(int style) {
		getWindow().setWindowAnimations(style);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_update);
		// Only the exact string "T" forces the update; a missing entry or any other value, such as
		// "t", leaves the prompt optional.
		boolean force = "T".equals(data.get("force"));
		setCancelable(!force);
		((TextView) findViewById(R.id.update_version)).setText(getContext().getString(R.string.update_version, data.get("version")));
		((TextView) findViewById(R.id.update_size)).setText(getContext().getString(R.string.update_size, data.get("size")));
		((TextView) findViewById(R.id.update_content)).setText(data.get("content"));
		View later = findViewById(R.id.update_later);
		later.setVisibility(force ? View.GONE : View.VISIBLE);
		later.setOnClickListener(v -> dismiss());
		findViewById(R.id.update_now).setOnClickListener(v -> {
			if (!force) {
				dismiss();
			}
			// The callback must be non-null here, and it receives the whole data map, not just the
			// version.
			callback.call("to_update", data);
		});
	}
}
