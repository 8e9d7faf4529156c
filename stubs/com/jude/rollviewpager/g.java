package com.jude.rollviewpager;

import android.content.Context;

/** Stand-in for RollViewPager's Util (obfuscated g): a(ctx, dp) is dip2px. */
public class g {
	public static int a(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
