package com.rs.dhb.base.callback;

/** A page reports a step back to its host: what happened (state), where (position) and its data. */
public interface CartLoadCallback {
	void onResult(int state, int position, Object data);
}
