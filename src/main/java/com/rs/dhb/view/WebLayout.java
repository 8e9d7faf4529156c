/*
 * Gives the web-view library a ready layout: one frame per instance whose only child is a web
 * view. Both getters return those same two objects on every call.
 */
package com.rs.dhb.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.just.agentwebX5.IWebLayout;
import com.tencent.smtt.sdk.WebView;

/** The web screens' page layout: a frame holding the X5 web view. */
public class WebLayout implements IWebLayout {
	private final FrameLayout layout;
	private final WebView webView;

	public WebLayout(Activity activity) {
		layout = new FrameLayout(activity);
		webView = new WebView(activity);
		// MATCH_PARENT in both directions makes the page fill the whole frame.
		layout.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	public ViewGroup getLayout() {
		return layout;
	}

	@Override
	public WebView getWebView() {
		return webView;
	}
}
