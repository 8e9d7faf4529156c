package com.rs.dhb.base.callback;

/** The answer once the cart has been loaded or sent (what, which, the data). */
public interface CartLoadCallback {
	void onResult(int requestCode, int which, Object data);
}
