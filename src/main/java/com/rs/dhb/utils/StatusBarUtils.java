package com.rs.dhb.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/** The status bar of a screen: its colour, its icons (dark on a light bar) and whether the page draws under it. */
public class StatusBarUtils {
	/** Light mode: dark icons on a light status bar. */
	public static void setStatusBarLightMode(Activity activity, boolean light) {
		View decor = activity.getWindow().getDecorView();
		int flags = decor.getSystemUiVisibility();
		decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}

	/** Colours the status bar; immersive lets the page draw under it. */
	public static void setStatusBarColor(Activity activity, boolean immersive, int color) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		activity.getWindow().setStatusBarColor(color);
		View decor = activity.getWindow().getDecorView();
		int under = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		int flags = decor.getSystemUiVisibility();
		decor.setSystemUiVisibility(immersive ? flags | under : flags & ~under);
	}
}
