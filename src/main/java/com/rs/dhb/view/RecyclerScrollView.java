/*
 * Wraps ScrollView with a switch. When the switch is off, the view neither claims touches from its
 * children nor scrolls on its own touches. Every change of scroll position is forwarded to one
 * listener.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** A scroll view (holding lists) that scrolls only while allowed, and tells a listener of its scrolling. */
public class RecyclerScrollView extends ScrollView {
	public interface ScrollViewListener {
		void onScrollChanged(RecyclerScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	private boolean isScroll = true;
	private ScrollViewListener scrollViewListener;

	public RecyclerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIsScroll(boolean isScroll) {
		this.isScroll = isScroll;
	}

	public void setScrollViewListener(ScrollViewListener listener) {
		scrollViewListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With isScroll false this returns false without calling super, so the child lists keep
		// every touch event.
		return isScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// False here also stops touch scrolling, but scrolls made from code still change the
		// position and reach the listener.
		return isScroll && super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
