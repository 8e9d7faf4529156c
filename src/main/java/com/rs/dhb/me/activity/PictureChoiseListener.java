/*
 * Answers a tap on either choice of the photo source dialog. The camera choice first asks
 * FadebackAddActivity for camera permission and opens the camera only if it is granted. The
 * gallery choice starts a picker for any image type, whose result returns to the activity under
 * 9162.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.view.View;

import com.rs.dhb.R;

/** The photo source dialog's choice: the camera (once allowed), or the gallery (request 9162). */
public class PictureChoiseListener implements View.OnClickListener {
	private final FadebackAddActivity activity;

	public PictureChoiseListener(FadebackAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.picture_camera) {
			activity.requestCameraPermission(granted -> {
				if (granted) {
					activity.openCamera();
				}
			});
		} else if (v.getId() == R.id.picture_album) {
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
			activity.startActivityForResult(pick, 9162);
		}
	}
}
