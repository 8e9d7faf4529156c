package com.lcodecore.tkrefreshlayout;

/** Stand-in for TwinklingRefreshLayout's listener (not served): told when a pull starts a refresh. */
public abstract class RefreshListenerAdapter {
	public void onRefresh(TwinklingRefreshLayout refreshLayout) {
	}
}
