package com.rs.dhb.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.rsung.dhbplugin.util.PhoneDialer;

import java.io.File;

/** Opens a local file in an app that shows its type. */
public class FileOpener {
	public static final FileOpener impl = new FileOpener();

	public void open(Context context, String path) {
		File file = new File(path);
		Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".files", file);
		// from the name itself: getFileExtensionFromUrl gives none for a name with other than ASCII letters (合同.pdf)
		String ext = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "*/*" : type)
				.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			PhoneDialer.showToast(context, "没有可打开此文件的应用");
		}
	}
}
