package com.rs.dhb.base.activity;

import android.app.Activity;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/** The web screens' chrome client: the page's window.close() closes the screen. */
public class ActivityChromeClient extends WebChromeClient {
	private final Activity activity;

	public ActivityChromeClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCloseWindow(WebView window) {
		activity.finish();
	}
}
