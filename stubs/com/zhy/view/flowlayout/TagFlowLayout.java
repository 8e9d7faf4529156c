package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for zhy FlowLayout's TagFlowLayout: shows one view per item of its adapter. */
public class TagFlowLayout extends FlowLayout {
	public TagFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(TagAdapter<?> adapter) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.view(this, i));
		}
	}
}
