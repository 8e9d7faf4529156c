package com.jude.rollviewpager;

import android.content.Context;

/** Stand-in for RollViewPager's Util (obfuscated g): dpToPx(context, dp) is dip2px. */
public class g {
	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
