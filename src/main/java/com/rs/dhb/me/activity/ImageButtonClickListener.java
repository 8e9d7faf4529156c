package com.rs.dhb.me.activity;

import android.view.View;

/** A tap on the photo row: the plus button (tag "F") adds a photo, a photo (tag "T") is removed. */
public class ImageButtonClickListener implements View.OnClickListener {
	private final FadebackAddActivity activity;

	public ImageButtonClickListener(FadebackAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ("F".equals(v.getTag())) {
			activity.showPictureDialog();
		} else if ("T".equals(v.getTag())) {
			FadebackAddActivity.removeImageButtonOf(activity, v);
		}
	}
}
