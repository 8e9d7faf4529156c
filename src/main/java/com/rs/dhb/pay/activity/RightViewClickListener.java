package com.rs.dhb.pay.activity;

import android.view.View;

/** The title's right label opens the budget list. */
class RightViewClickListener implements View.OnClickListener {
	private final PayMethodChoiseActivity activity;

	RightViewClickListener(PayMethodChoiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onResult(100, 0, null);
	}
}
