package com.rs.dhb.goods.activity;

import android.view.View;

/** Back on the share title screen: leaves it without handing a title back. */
public class ShareTitleBackClickListener implements View.OnClickListener {
	private final ShareTitleSetActivity activity;

	public ShareTitleBackClickListener(ShareTitleSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
