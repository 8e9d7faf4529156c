/*
 * Only afterTextChanged does any work: each edit sets FadebackAddActivity's tvCount to the text's
 * current length over 200, so 12 characters give 12/200. The 200 is shown here, not enforced.
 */
package com.rs.dhb.me.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Counts the feedback text as it is typed ("12/200"). */
public class SuggestionTextWatcher implements TextWatcher {
	private final FadebackAddActivity activity;

	public SuggestionTextWatcher(FadebackAddActivity activity) {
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
		activity.tvCount.setText(s.length() + "/200");
	}
}
