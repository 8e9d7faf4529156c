package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for TwinklingRefreshLayout's SinaRefreshView header (not served): the text shown while refreshing. */
public class SinaRefreshView extends TextView {
	public SinaRefreshView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setText("正在刷新...");
	}
}
