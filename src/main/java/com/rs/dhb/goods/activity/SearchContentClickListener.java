/*
 * Passes the tapped tag's text through SearchClickListener.handBack, so a hot term is trimmed and
 * ends the search like a typed one.
 */
package com.rs.dhb.goods.activity;

import android.view.View;
import android.widget.TextView;

/** A hot term's tag: hands that term back. */
class SearchContentClickListener implements View.OnClickListener {
	private final SearchActivity activity;

	SearchContentClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SearchClickListener.handBack(activity, ((TextView) v).getText().toString());
	}
}
