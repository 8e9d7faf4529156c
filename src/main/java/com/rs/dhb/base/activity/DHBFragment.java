package com.rs.dhb.base.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/** Base of the app's fragments. */
public class DHBFragment extends Fragment {
	/**
	 * Opens a web page in CacheWebViewActivity (named by class, until the web screens join the
	 * build), with or without its title bar.
	 */
	public void startWebActivity(String title, String url, boolean hideTitle) {
		Intent intent = new Intent().setClassName(getActivity(), "com.rs.dhb.base.activity.CacheWebViewActivity");
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("HIDE_TITLE", hideTitle);
		startActivity(intent);
	}
}
