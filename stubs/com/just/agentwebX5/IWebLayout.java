package com.just.agentwebX5;

import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

/** Stands in for AgentWebX5's IWebLayout (not served): a layout holding the web view. */
public interface IWebLayout {
	ViewGroup getLayout();

	WebView getWebView();
}
