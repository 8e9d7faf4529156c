/*
 * Wraps a ListView for pull-to-refresh. The last-row listener fires only when scrolling goes idle
 * after onScroll saw the last row, or the one before it, in view.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Stand-in for PullToRefresh's list (see {@link PullToRefreshBase}): a ListView that also tells
 * when the user's scrolling stops with the last row in view, and shows an empty view in its place
 * when it has no rows.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
	private OnLastItemVisibleListener lastItemListener;
	private boolean lastItemVisible;
	private View emptyView;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshableView.setOnScrollListener(this);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPull() {
		ListView list = refreshableView;
		return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
	}

	public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		lastItemListener = listener;
	}

	public void setAdapter(ListAdapter adapter) {
		refreshableView.setAdapter(adapter);
	}

	public void setEmptyView(View view) {
		if (emptyView != null) {
			removeView(emptyView);
		}
		emptyView = view;
		if (view != null) {
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
		refreshableView.setEmptyView(view);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && lastItemListener != null) {
			lastItemListener.onLastItemVisible();
		}
	}
}
