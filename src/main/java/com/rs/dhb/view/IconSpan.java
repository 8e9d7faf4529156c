package com.rs.dhb.view;

import android.content.Context;
import android.text.style.ImageSpan;

/** A small icon (promotion or goods mark) in place of a character of a title. */
public class IconSpan extends ImageSpan {
	public IconSpan(Context context, int resId) {
		super(context, resId, ImageSpan.ALIGN_BASELINE);
	}
}
