/*
 * Sends the field's text through SearchClickListener.handBack when the keyboard's search key is
 * pressed.
 */
package com.rs.dhb.goods.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The keyboard's search action: hands the typed term back. */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
	private final SearchActivity activity;

	SearchEditorActionListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// True marks the search action handled even when handBack refuses an empty term; other
		// actions return false.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			SearchClickListener.handBack(activity, v.getText().toString());
			return true;
		}
		return false;
	}
}
