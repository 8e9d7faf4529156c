package com.jude.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jude.rollviewpager.RollPagerView;

/**
 * Stand-in for RollViewPager's LoopPagerAdapter (not served): pages getView(container, realPosition)
 * over and over, so the pager loops; a tap on a page goes to the pager's item click listener.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
	private static final int LOOPS = 300;
	private final RollPagerView viewPager;

	public LoopPagerAdapter(RollPagerView viewPager) {
		this.viewPager = viewPager;
	}

	public abstract View getView(ViewGroup container, int position);

	public abstract int getRealCount();

	@Override
	public int getCount() {
		return getRealCount() > 1 ? getRealCount() * LOOPS : getRealCount();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = getView(container, position % getRealCount());
		view.setOnClickListener(v -> viewPager.onPageClick(position));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
