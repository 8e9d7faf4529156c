package com.rs.dhb.config;

import com.rs.dhb.base.app.AppConfig;

import java.io.File;

/** The app's own folders on the device. */
public class FileDirs {
	/** Where pictures are written before they are uploaded (the app's cache, "images"). */
	public static String getImageCacheDir() {
		return new File(AppConfig.appContext.getCacheDir(), "images").getAbsolutePath();
	}
}
