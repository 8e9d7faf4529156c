/*
 * Runs each upload on a new background thread. It posts each file in turn, as a multipart
 * image/jpeg form field, to the API host's /oss/put with the shared RSungNet client. It collects
 * four result lists in step and posts the result to the main looper. The single INSTANCE and one
 * main-thread Handler are shared by all calls.
 */
package com.rs.dhb.oss;

import android.os.Handler;
import android.os.Looper;

import com.rs.dhb.tools.net.RSungNet;
import com.rs.dhb.tools.okhttp.APIUrlConstant;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's picture uploader: puts each file, in order, into the object storage at the API host's
 * /oss/put and answers on the main thread with the keys, URLs, paths and names stored, or with the
 * first refusal.
 */
public class OssUploader {
	public static final OssUploader INSTANCE = new OssUploader();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	public interface UploadCallback {
		void onSuccess(List<String> keys, List<String> fileUrls, List<String> ossPaths, List<String> ossNames);

		void onFailure(String error);
	}

	public void upload(List<OssUploadItem> items, UploadCallback callback) {
		// Each call starts its own thread, so two calls can run at once and finish in either
		// order.
		new Thread(() -> {
			List<String> keys = new ArrayList<>();
			List<String> urls = new ArrayList<>();
			List<String> paths = new ArrayList<>();
			List<String> names = new ArrayList<>();
			try {
				for (OssUploadItem item : items) {
					File file = new File(item.getFilePath());
					RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
							.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file)).build();
					Request request = new Request.Builder().url(APIUrlConstant.getServerUrl("dhb168-api") + "/oss/put").post(body).build();
					try (Response response = RSungNet.CLIENT.newCall(request).execute()) {
						JSONObject json = new JSONObject(response.body().string());
						// Any code other than 200 ends the whole loop. Files already stored stay
						// stored, but their results are dropped, and the callback gets only the
						// message.
						if (json.optInt("code") != 200) {
							throw new IOException(json.optString("message"));
						}
						JSONObject data = json.getJSONObject("data");
						keys.add(data.getString("key"));
						urls.add(data.getString("url"));
						paths.add(data.getString("path"));
						names.add(data.getString("name"));
					}
				}
				// The i-th entry of each list belongs to the i-th item.
				MAIN.post(() -> callback.onSuccess(keys, urls, paths, names));
			} catch (Exception e) {
				MAIN.post(() -> callback.onFailure(e.getMessage()));
			}
		}).start();
	}
}
