package com.rs.dhb.base.callback;

import java.util.Map;

/**
 * What a dialog reports back. A dialog calls the form it knows: onCallBack with its data and the
 * button pressed, call with an action name and a map of values, or callBack with a code and its data.
 */
public abstract class DialogCallback {
	public void onCallBack(Object data, Object data2, int which) {
	}

	public void call(String apiName, Map<String, String> data) {
	}

	public void callBack(int type, Object data) {
	}
}
