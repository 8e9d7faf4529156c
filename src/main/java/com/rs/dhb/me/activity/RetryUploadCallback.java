package com.rs.dhb.me.activity;

import com.rs.dhb.base.callback.DialogCallback;

/** OK on the failed-upload dialog: uploads the photos that failed again. */
public class RetryUploadCallback extends DialogCallback {
	private final FadebackAddActivity activity;

	public RetryUploadCallback(FadebackAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallBack(Object data, Object data2, int which) {
		activity.uploadImages();
	}
}
