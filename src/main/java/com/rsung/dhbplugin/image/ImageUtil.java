package com.rsung.dhbplugin.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Pictures: reading them and drawing one over another. */
public class ImageUtil {
	private static final int MAX_SIDE = 800;

	/** The picture at the uri, scaled down to at most about 800 pixels a side; null if it can't be read. */
	public static Bitmap decodeUri(Context context, Uri uri) {
		try {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			try (InputStream in = context.getContentResolver().openInputStream(uri)) {
				BitmapFactory.decodeStream(in, null, bounds);
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
				options.inSampleSize *= 2;
			}
			try (InputStream in = context.getContentResolver().openInputStream(uri)) {
				return BitmapFactory.decodeStream(in, null, options);
			}
		} catch (IOException | SecurityException e) {
			return null;
		}
	}

	/** A copy of the picture with the mark drawn in its top right corner. */
	public static Bitmap combine(Bitmap picture, Bitmap mark) {
		Bitmap out = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		canvas.drawBitmap(picture, 0, 0, null);
		canvas.drawBitmap(mark, picture.getWidth() - mark.getWidth(), 0, null);
		return out;
	}
}
