package com.rs.dhb.jsbridge;

import android.view.View;

/** Hears a tap in an adapter's row: the row, the view tapped and what the adapter hands on with it. */
public interface AdapterClickListener {
	void adapterViewClicked(int position, View view, Object value);
}
