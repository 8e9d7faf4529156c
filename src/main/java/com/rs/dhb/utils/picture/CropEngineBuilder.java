/*
 * Settings come through chained setters that return this, so they must all be made before the
 * selector calls onStartCrop. That call reads the source URI, decodes it, passes the bitmap
 * through crop() and writes the result to the destination URI. The result, or the caught
 * exception, goes back through the fragment's onActivityResult under the selector's request code,
 * so the selector's own result handling runs unchanged. With no crop size set, the picture keeps
 * its size and aspect.
 */
package com.rs.dhb.utils.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The picture selector's crop step (its crop screen, uCrop, is not served): cuts the centre of the
 * picture to the crop size's aspect when the aspect is kept, scales it down to fit the crop size,
 * optionally to a circle, and writes it where the selector asked, answering as its crop screen would.
 */
public class CropEngineBuilder implements CropFileEngine {
	private boolean circleCrop;
	private boolean keepAspectRatio;
	private float cropWidth;
	private float cropHeight;

	public CropEngineBuilder setCircleCrop(boolean circleCrop) {
		this.circleCrop = circleCrop;
		return this;
	}

	public CropEngineBuilder setKeepAspectRatio(boolean keepAspectRatio) {
		this.keepAspectRatio = keepAspectRatio;
		return this;
	}

	public CropEngineBuilder setCropSize(float width, float height) {
		cropWidth = width;
		cropHeight = height;
		return this;
	}

	@Override
	public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
		Context context = fragment.requireContext();
		Intent data = new Intent();
		try (InputStream in = context.getContentResolver().openInputStream(srcUri)) {
			Bitmap out = crop(BitmapFactory.decodeStream(in));
			try (OutputStream os = context.getContentResolver().openOutputStream(destinationUri)) {
				// PNG keeps the transparent corners that the circle leaves; JPEG has no alpha
				// channel.
				out.compress(circleCrop ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
			}
			data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
			data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, out.getWidth());
			data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, out.getHeight());
			// The size and aspect are reported from the bitmap actually written, not from the
			// requested crop size.
			data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, out.getWidth() / (float) out.getHeight());
			fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
		} catch (Exception e) {
			// An undecodable source also ends here, because decodeStream then returns null and
			// crop() fails on it.
			data.putExtra(Crop.EXTRA_ERROR, e);
			fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, data);
		}
	}

	private Bitmap crop(Bitmap src) {
		int w = src.getWidth();
		int h = src.getHeight();
		if (keepAspectRatio && cropWidth > 0 && cropHeight > 0) {
			float aspect = cropWidth / cropHeight;
			// Cuts whichever side is too long for the aspect. For example, with a crop size of
			// 300x200 the aspect is 1.5; a 4000x2000 picture gives 4000 > 3000, so w becomes 3000,
			// cut from x 500, and the scale below is 0.1, giving 300x200.
			if (w > h * aspect) {
				w = Math.round(h * aspect);
			} else {
				h = Math.round(w / aspect);
			}
			src = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
		}
		// Capping the scale at 1 means a picture smaller than the crop size is never enlarged.
		float scale = cropWidth > 0 && cropHeight > 0 ? Math.min(1f, Math.min(cropWidth / w, cropHeight / h)) : 1f;
		// Math.max(1, …) keeps a tiny scaled side from rounding to 0, which createScaledBitmap
		// rejects.
		Bitmap out = Bitmap.createScaledBitmap(src, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
		if (!circleCrop) {
			return out;
		}
		Bitmap circle = Bitmap.createBitmap(out.getWidth(), out.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(out, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		// The circle is centred, with a radius of half the shorter side. Outside it, the new ARGB
		// bitmap stays transparent, so a non-square picture keeps only its middle circle.
		new Canvas(circle).drawCircle(out.getWidth() / 2f, out.getHeight() / 2f, Math.min(out.getWidth(), out.getHeight()) / 2f, paint);
		return circle;
	}
}
