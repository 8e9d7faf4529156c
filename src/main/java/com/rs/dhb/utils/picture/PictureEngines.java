package com.rs.dhb.utils.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.utils.SandboxTransformUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** The picture selector's file engines: copy picked media into the app's sandbox, compress pictures. */
public class PictureEngines {
	/** Copies a picked file (a content URI on Android 10+) into the app's own folder, so it can be read as a File. */
	public static UriToFileTransformEngine sandboxFileEngine() {
		return (context, srcPath, mimeType, call) -> {
			if (call != null) {
				call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mimeType));
			}
		};
	}

	/** Re-encodes each picture as JPEG 80 in the app's cache; a picture that fails keeps its original (null path). */
	public static CompressFileEngine compressEngine() {
		return (context, source, call) -> {
			for (Uri uri : source) {
				call.onCallback(uri.toString(), compress(context, uri));
			}
		};
	}

	private static String compress(Context context, Uri uri) {
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				return null;
			}
			File out = File.createTempFile("compress_", ".jpg", context.getCacheDir());
			try (OutputStream os = new FileOutputStream(out)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
			}
			return out.getAbsolutePath();
		} catch (Exception e) {
			return null;
		}
	}
}
