package com.rs.dhb.base.callback;

/**
 * Told when the cart (or a part of a screen) has loaded or been sent: onResult with what, which and
 * the data, or loadCallBack; a listener overrides the one its caller uses.
 */
public interface CartLoadCallback {
	default void onResult(int requestCode, int which, Object data) {
	}

	default void loadCallBack() {
	}
}
