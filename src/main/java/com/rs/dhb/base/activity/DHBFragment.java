package com.rs.dhb.base.activity;

import androidx.fragment.app.Fragment;

/** Base of the app's fragments. */
public class DHBFragment extends Fragment {
	/** Opens a web page in CacheWebViewActivity, with or without its title bar. */
	public void startWebActivity(String title, String url, boolean hideTitle) {
		CacheWebViewActivity.startWithOptions(getActivity(), url, title, null, hideTitle, null);
	}
}
