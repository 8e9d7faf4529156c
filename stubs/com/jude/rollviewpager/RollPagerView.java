package com.jude.rollviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

/**
 * Stand-in for RollViewPager's RollPagerView (not served): a ViewPager of pages with a hint view
 * along its bottom that follows the page shown; a tap on a page tells the item click listener.
 */
public class RollPagerView extends FrameLayout {
	private final ViewPager pager;
	private View hintView;
	private OnItemClickListener itemClickListener;

	public RollPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		pager.setId(View.generateViewId());
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (hintView != null) {
					((HintView) hintView).setCurrent(position % Math.max(1, realCount()));
				}
			}
		});
	}

	public void setHintView(HintView hint) {
		if (hintView != null) {
			removeView(hintView);
		}
		hintView = (View) hint;
		addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		initHint();
	}

	public void setAdapter(PagerAdapter adapter) {
		pager.setAdapter(adapter);
		// a looping adapter starts in the middle of its pages, so it can go either way
		pager.setCurrentItem(adapter.getCount() / 2 / Math.max(1, realCount()) * realCount(), false);
		initHint();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	/** A tap on the page at this adapter position. */
	public void onPageClick(int position) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(position % Math.max(1, realCount()));
		}
	}

	private int realCount() {
		PagerAdapter adapter = pager.getAdapter();
		if (adapter instanceof LoopPagerAdapter) {
			return ((LoopPagerAdapter) adapter).getRealCount();
		}
		return adapter == null ? 0 : adapter.getCount();
	}

	private void initHint() {
		if (hintView != null && pager.getAdapter() != null) {
			((HintView) hintView).initView(realCount(), 1);
			((HintView) hintView).setCurrent(pager.getCurrentItem() % Math.max(1, realCount()));
		}
	}
}
