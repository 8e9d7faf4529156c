package com.rs.dhb.base.callback;

/** Told when a part of a screen has finished loading. */
public interface CartLoadCallback {
	void loadCallBack();
}
