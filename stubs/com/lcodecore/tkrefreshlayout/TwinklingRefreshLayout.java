/*
 * Moves its first child down by half the finger's drag, capped at twice the header height, and
 * holds it at the header height while a refresh runs.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for TwinklingRefreshLayout (not served): pulling its content down, from the top, by
 * more than the header's height starts a refresh: the header shows above the content and the
 * listener's onRefresh runs until finishRefreshing() ends it. finishLoadmore() ends a
 * load-more, which this stand-in never starts.
 */
public class TwinklingRefreshLayout extends FrameLayout {
	private final int headerHeight;
	private final int touchSlop;
	private View header;
	private RefreshListenerAdapter listener;
	private boolean refreshing;
	private float downY;

	public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * The flag is ignored in this stub, unlike the library, where enabling load-more lets a pull
	 * up from the bottom call the listener's onLoadMore.
	 */
	public void setEnableLoadmore(boolean enable) {
	}

	public void setHeaderView(View headerView) {
		if (header != null) {
			removeView(header);
		}
		header = headerView;
		header.setVisibility(GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
	}

	public void setOnRefreshListener(RefreshListenerAdapter listener) {
		this.listener = listener;
	}

	public void finishRefreshing() {
		refreshing = false;
		if (header != null) {
			header.setVisibility(GONE);
		}
		content().setTranslationY(0);
	}

	public void finishLoadmore() {
	}

	private View content() {
		return getChildAt(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			return false;
		}
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
				&& ev.getY() - downY > touchSlop && !content().canScrollVertically(-1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float pull = Math.max(0, ev.getY() - downY) / 2;
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				return true;
			case MotionEvent.ACTION_MOVE:
				content().setTranslationY(Math.min(pull, headerHeight * 2));
				return true;
			case MotionEvent.ACTION_UP:
				if (pull >= headerHeight && !refreshing) {
					refreshing = true;
					content().setTranslationY(headerHeight);
					if (header != null) {
						header.setVisibility(VISIBLE);
					}
					if (listener != null) {
						listener.onRefresh(this);
					}
				} else if (!refreshing) {
					content().setTranslationY(0);
				}
				return true;
			default:
				return super.onTouchEvent(ev);
		}
	}
}
