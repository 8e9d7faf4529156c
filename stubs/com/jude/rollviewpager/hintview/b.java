package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;

/**
 * Stand-in for RollViewPager's icon hint (obfuscated hintview.b, not served): one mark of the given
 * width and height per page, the current page's in the focus drawable, the others in the normal one.
 */
public class b extends LinearLayout implements HintView {
	private final int focusRes;
	private final int normalRes;
	private final int width;
	private final int height;

	public b(Context context, int focusRes, int normalRes, int width, int height) {
		super(context);
		this.focusRes = focusRes;
		this.normalRes = normalRes;
		this.width = width;
		this.height = height;
		setOrientation(HORIZONTAL);
	}

	@Override
	public void initView(int length, int gravity) {
		removeAllViews();
		for (int i = 0; i < length; i++) {
			ImageView mark = new ImageView(getContext());
			mark.setScaleType(ImageView.ScaleType.FIT_XY);
			LayoutParams lp = new LayoutParams(width, height);
			lp.setMargins(height, height, height, height * 2);
			addView(mark, lp);
		}
		setCurrent(0);
	}

	@Override
	public void setCurrent(int current) {
		for (int i = 0; i < getChildCount(); i++) {
			((ImageView) getChildAt(i)).setImageResource(i == current ? focusRes : normalRes);
		}
	}
}
