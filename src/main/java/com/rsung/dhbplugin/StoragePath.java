package com.rsung.dhbplugin;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Where the app keeps its files. */
public class StoragePath {
	/** The app's download folder, ending in "/". */
	public static String getDownloadDir(Context context) {
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (dir == null) {
			dir = new File(context.getFilesDir(), "download");
		}
		dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}
}
