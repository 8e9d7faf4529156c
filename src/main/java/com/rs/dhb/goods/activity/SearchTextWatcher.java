/*
 * Keeps the activity's search button in step with the field after every edit.
 */
package com.rs.dhb.goods.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Enables the search button only while a term is typed. */
class SearchTextWatcher implements TextWatcher {
	private final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimming first keeps the button disabled for a term of only spaces, which handBack would
		// refuse anyway.
		activity.search.setEnabled(s.toString().trim().length() > 0);
	}
}
