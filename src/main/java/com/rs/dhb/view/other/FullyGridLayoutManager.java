package com.rs.dhb.view.other;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** A grid that measures all its rows, for a list inside a scroll view. */
public class FullyGridLayoutManager extends GridLayoutManager {
	public FullyGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	@Override
	public boolean canScrollVertically() {
		return false;
	}
}
