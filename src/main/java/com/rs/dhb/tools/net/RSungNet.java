package com.rs.dhb.tools.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rs.dhb.base.app.AppConfig;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.ui.ToastUtil;
import com.rsung.dhbplugin.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts the back end's actions (form fields c, a and val; a val given as a map goes as its JSON). When
 * the answer arrives it closes the loading dialog and hands the answer to the callback on the main
 * thread: code 200 to networkSuccess, 403 to
 * permissionDenied, any other code to networkFailure with the server's message, and a request
 * that got no JSON answer to networkException.
 */
public class RSungNet {
	private static final int PERMISSION_DENIED = 403;
	public static final OkHttpClient CLIENT = new OkHttpClient.Builder()
			.connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/** A refused request also shows the server's message. */
	public static void doPostWithHandleError(Context context, NetworkCallback callback, String url, int requestCode, Map<String, ?> params) {
		post(callback, url, requestCode, params, true);
	}

	public static void doPostWithHandleError(NetworkCallback callback, String url, int requestCode, Map<String, ?> params) {
		post(callback, url, requestCode, params, true);
	}

	/** A refused request goes to the callback alone. */
	public static void doPostNoHandleError(Context context, NetworkCallback callback, String url, int requestCode, Map<String, ?> params) {
		post(callback, url, requestCode, params, false);
	}

	private static void post(final NetworkCallback callback, final String url, final int requestCode, Map<String, ?> params, final boolean handleError) {
		FormBody.Builder form = new FormBody.Builder();
		for (Map.Entry<String, ?> e : params.entrySet()) {
			Object value = e.getValue();
			if (value != null) {
				form.add(e.getKey(), value instanceof String ? (String) value : JsonUtil.toJson(value));
			}
		}
		Request request = new Request.Builder().url(url).post(form.build()).build();
		CLIENT.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				MAIN.post(() -> {
					LoadingDialog.dismiss();
					callback.networkException(requestCode, null, e);
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String body = response.body() == null ? "" : response.body().string();
				int status = response.code();
				MAIN.post(() -> deliver(callback, url, requestCode, status, body, handleError));
			}
		});
	}

	static void deliver(NetworkCallback callback, String url, int requestCode, int status, String body, boolean handleError) {
		LoadingDialog.dismiss();
		JSONObject json;
		try {
			json = new JSONObject(body);
		} catch (JSONException e) {
			callback.networkException(requestCode, body, new IOException("HTTP " + status + ": no JSON answer", e));
			return;
		}
		int code = json.optInt("code", status);
		String message = json.optString("message", "");
		if (code == 200) {
			callback.networkSuccess(requestCode, body);
		} else if (code == PERMISSION_DENIED) {
			callback.permissionDenied(json, requestCode, url, message);
		} else {
			if (handleError) {
				ToastUtil.show(AppConfig.appContext, message);
			}
			callback.networkFailure(requestCode, message);
		}
	}
}
