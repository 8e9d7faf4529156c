package com.rs.dhb.view.other;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A linear list that measures all its items, for a list inside a scroll view. */
public class FullyLinearLayoutManager extends LinearLayoutManager {
	public FullyLinearLayoutManager(Context context) {
		super(context);
	}
}
