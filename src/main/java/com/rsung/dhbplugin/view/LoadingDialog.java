package com.rsung.dhbplugin.view;

import android.app.ProgressDialog;
import android.content.Context;

/** The one loading dialog shown while a request runs. */
public class LoadingDialog {
	private static ProgressDialog dialog;

	public static void show(Context context, String message) {
		dismiss();
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(true);
		dialog.show();
	}

	public static void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (RuntimeException ignored) {
				// its window is already gone with its activity
			}
		}
		dialog = null;
	}

	public static boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}
}
