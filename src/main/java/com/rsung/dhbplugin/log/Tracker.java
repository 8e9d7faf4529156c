package com.rsung.dhbplugin.log;

import android.util.Log;

/** The app's debug log. */
public class Tracker {
	public static void log(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}
}
