package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for Chris Banes' PullToRefresh (com.handmark.pulltorefresh.library), which is not
 * served: a view over a scrolling view that calls its refresh listener when the user pulls down
 * from the top, showing a header (with the last-updated label) until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	public interface ILoadingLayout {
		void setLastUpdatedLabel(CharSequence label);
	}

	private final TextView header;
	protected final T refreshableView;
	private OnRefreshListener<T> refreshListener;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setVisibility(GONE);
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	protected abstract T createRefreshableView(Context context);

	/** True when the view is scrolled to its top. */
	protected abstract boolean isReadyForPull();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	public ILoadingLayout getLoadingLayoutProxy() {
		return label -> header.setText("正在刷新\n" + label);
	}

	public void onRefreshComplete() {
		header.setVisibility(GONE);
	}

	/** Takes a pull down from the top once it passes the touch slop, before the list can take it as a scroll. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE && isReadyForPull()
				&& ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	/** The pull taken: past 64dp (moving or let go) it refreshes, once until onRefreshComplete. */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if ((ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_UP) && header.getVisibility() == GONE
				&& ev.getY() - downY > getResources().getDisplayMetrics().density * 64 && refreshListener != null) {
			header.setVisibility(VISIBLE);
			refreshListener.onRefresh(this);
		}
		return true;
	}
}
