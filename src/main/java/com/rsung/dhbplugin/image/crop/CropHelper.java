/*
 * Builds an intent for the device's crop action, starts it for a result and leaves the answer to
 * the calling activity's onActivityResult under REQUEST_CROP.
 */
package com.rsung.dhbplugin.image.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/** Crops a picture square through the device's crop screen; its result comes back as REQUEST_CROP. */
public class CropHelper {
	public static final int REQUEST_CROP = 6709;

	public static void startCrop(Activity activity, Uri source, Uri output) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(source, "image/*");
		intent.putExtra("crop", "true");
		// A 1:1 aspect keeps the crop frame square, and the crop is scaled to 400 by 400 pixels.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);
		// No bitmap is asked back in the result; the crop is written to output instead.
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		activity.startActivityForResult(intent, REQUEST_CROP);
	}
}
