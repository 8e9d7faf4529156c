package com.rs.dhb.base.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.rsung.dhbplugin.utils.PreferenceUtil;

/** The signed-in session and the values the screens share. */
public class AppConfig {
	/** The session key every request sends; null when nobody is signed in. */
	public static String skey;
	public static String accountsId;
	public static String clientsId;
	/** The signed-in user's kind: "affiliate" for a member of a union of companies. */
	public static String userType;
	/** The screen the signed-out user leaves, finished at sign-out. */
	public static Activity currentActivity;
	/** The signed-in user's data; null after sign-out. */
	public static Object userData;
	public static Context appContext;
	public static int screenWidth;
	public static int screenHeight;
	/** The home screen opens the category or order tab on its next start. */
	public static boolean isJumpToCategory;
	public static boolean isJumpToOrder;
	/** The home screen was reached by leaving the pay screen. */
	public static boolean backFromPay;
	/** The web pages can be debugged (WebView contents debugging). */
	public static boolean webDebug;

	public static void startActivity(Intent intent, Activity activity) {
		activity.startActivity(intent);
	}

	public static void startActivityForResult(Intent intent, Activity activity, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}

	/** Starts a screen whose result comes back to the fragment. */
	public static void startForResult(Intent intent, Fragment fragment, int requestCode) {
		fragment.startActivityForResult(intent, requestCode);
	}

	public static String getResString(int resId) {
		return appContext.getString(resId);
	}

	public static boolean isTranslucentStatusSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	public static String getVersionName() {
		try {
			return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** Saves the titles the server bound to this device, comma separated. */
	public static void saveTitles(Context context, String[] titles) {
		PreferenceUtil.setString(context, "titles", titles == null ? null : String.join(",", titles));
	}

	/** Forgets the session: the key in memory and the saved ones of both sides. */
	public static void clearLogin(Context context) {
		skey = null;
		userType = null;
		accountsId = null;
		clientsId = null;
		PreferenceUtil.setString(context, "p_skey", null);
		PreferenceUtil.setString(context, "p_mskey", null);
	}
}
