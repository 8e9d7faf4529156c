package com.rsung.dhbplugin.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** App-wide broadcasts between screens, kept inside the app's package. */
public class BroadcastUtil {
	public static void send(Context context, Bundle extras, String action) {
		Intent intent = new Intent(action);
		intent.setPackage(context.getPackageName());
		if (extras != null) {
			intent.putExtras(extras);
		}
		context.sendBroadcast(intent);
	}
}
