package com.rs.dhb.base.callback;

/** Told when a part of a screen has finished loading, or when a page reports a step back to its host. */
public interface CartLoadCallback {
	default void loadCallBack() {
	}

	/** What happened (state), where (position) and its data. */
	default void onResult(int state, int position, Object data) {
	}
}
