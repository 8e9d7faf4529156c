package com.rsung.dhbplugin.net;

import com.rs.dhb.base.app.AppConfig;
import com.rsung.dhbplugin.ui.ToastUtil;
import com.rsung.dhbplugin.view.LoadingDialog;

import org.json.JSONObject;

/** What a callback does with an exception or a refusal when it has nothing of its own to do. */
public class NetworkCallbackDefaults {

	/** Closes the loading dialog and hands the error on as a failure. */
	public static void networkException(NetworkCallback callback, int requestCode, Object result, Exception e) {
		LoadingDialog.dismiss();
		callback.networkFailure(requestCode, e == null ? result : e.getMessage());
	}

	/** Closes the loading dialog, shows the server's message and hands it on as a failure. */
	public static void permissionDenied(NetworkCallback callback, JSONObject response, int requestCode, String url, String message) {
		LoadingDialog.dismiss();
		ToastUtil.show(AppConfig.appContext, message);
		callback.networkFailure(requestCode, message);
	}
}
