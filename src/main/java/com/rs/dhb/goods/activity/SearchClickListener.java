package com.rs.dhb.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** The search button: hands the typed term back to the caller. */
class SearchClickListener implements View.OnClickListener {
	private final SearchActivity activity;

	SearchClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		handBack(activity, activity.et.getText().toString());
	}

	/** Ends the search with the term as extra "search"; an empty term is not searched. */
	static boolean handBack(SearchActivity activity, String term) {
		term = term.trim();
		if (term.isEmpty()) {
			return false;
		}
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("search", term));
		activity.finish();
		return true;
	}
}
