package com.rs.dhb.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.rs.dhb.base.app.AppConfig;

/** Small app-wide helpers. */
public class CommonUtil {
	/** The name of the process the app runs in ("com.rs.dhb" for the main one). */
	public static String getCurrentProcessName() {
		ActivityManager am = (ActivityManager) AppConfig.appContext.getSystemService(Context.ACTIVITY_SERVICE);
		if (am != null && am.getRunningAppProcesses() != null) {
			for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
				if (info.pid == Process.myPid()) {
					return info.processName;
				}
			}
		}
		return AppConfig.appContext.getPackageName();
	}
}
