package com.rs.dhb.view.other;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A thin gap around each cell of a grid. */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int gap = (int) view.getResources().getDisplayMetrics().density;
		outRect.set(gap, gap, gap, gap);
	}
}
