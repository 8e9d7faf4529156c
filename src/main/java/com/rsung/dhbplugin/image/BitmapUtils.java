package com.rsung.dhbplugin.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.rs.dhb.base.app.AppConfig;

import java.io.File;
import java.io.OutputStream;

/** Bitmap helpers. */
public class BitmapUtils {
	/** Decodes a picture file, halved as often as it stays wider or taller than the screen; null if unreadable. */
	public static Bitmap loadBitmap(Context context, File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int max = Math.max(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= max) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}

	/** Decodes base64 picture data, with or without its "data:image/...;base64," head; null if it is no picture. */
	public static Bitmap base64ToBitmap(String base64) {
		try {
			byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** Saves the bitmap to the gallery (Pictures) under the name; recycles it after when recycle. */
	public static boolean saveToGallery(Bitmap bitmap, String name, Bitmap.CompressFormat format, boolean recycle) {
		android.content.ContentValues values = new android.content.ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		values.put(MediaStore.Images.Media.MIME_TYPE, format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
		values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
		Uri uri = AppConfig.appContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		boolean saved = false;
		if (uri != null) {
			try (OutputStream out = AppConfig.appContext.getContentResolver().openOutputStream(uri)) {
				saved = out != null && bitmap.compress(format, 100, out);
			} catch (java.io.IOException e) {
				saved = false;
			}
		}
		if (recycle) {
			bitmap.recycle();
		}
		return saved;
	}
}
