package com.rs.dhb.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** OK on the share title screen: hands the typed title back (extra "title") and closes it. */
public class ShareTitleOkClickListener implements View.OnClickListener {
	private final ShareTitleSetActivity activity;

	public ShareTitleOkClickListener(ShareTitleSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("title", activity.contentE.getText().toString());
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
