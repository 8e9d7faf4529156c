package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.rs.dhb.view.AutoBreakViewLayout;

/** Stand-in for zhy FlowLayout's FlowLayout (not served): children in rows, a new row where one does not fit. */
public class FlowLayout extends AutoBreakViewLayout {
	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
