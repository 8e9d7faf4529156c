package com.rs.dhb.me.activity;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the type popup beside its list closes the popup. */
public class PopupTouchListener implements View.OnTouchListener {
	private final FadebackAddActivity activity;

	public PopupTouchListener(FadebackAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.typePopup != null) {
			activity.typePopup.dismiss();
			activity.typePopup = null;
		}
		return true;
	}
}
