package com.rsung.dhbplugin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's saved settings, in one preferences file. */
public class PreferenceUtil {
	private static final String NAME = "dhb_prefs";

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/** Saves a string; null removes the key. */
	public static void setString(Context context, String key, String value) {
		if (value == null) {
			prefs(context).edit().remove(key).apply();
		} else {
			prefs(context).edit().putString(key, value).apply();
		}
	}

	/** The saved string, or null. */
	public static String getString(Context context, String key) {
		return prefs(context).getString(key, null);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}
}
