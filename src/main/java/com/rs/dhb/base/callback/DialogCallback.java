package com.rs.dhb.base.callback;

import java.util.Map;

/**
 * What a dialog reports back. A dialog calls the form it knows: onCallBack with its data and the
 * button pressed, callBack with the button or a code, or call with an action name and a map of values.
 */
public abstract class DialogCallback {
	public void onCallBack(Object data, Object data2, int which) {
	}

	/** A button of a dialog (1 confirm, 2 cancel), or a code and its data. */
	public void callBack(int which, Object data) {
	}

	public void call(String apiName, Map<String, String> data) {
	}
}
