package com.rsung.dhbplugin.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.rs.dhb.base.app.AppConfig;
import com.rsung.dhbplugin.ui.ToastUtil;

/** Calls and short messages that need no screen of their own. */
public class PhoneDialer {
	/** Opens the dialer with the number filled in. */
	public static void call(Activity activity, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	/** A toast through the application context, from any screen. */
	public static void showToast(String text) {
		ToastUtil.show(AppConfig.appContext, text);
	}

	public static void showToast(android.content.Context context, String text) {
		ToastUtil.show(context, text);
	}
}
