package com.rsung.dhbplugin.file;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.rs.dhb.tools.net.RSungNet;
import com.rsung.dhbplugin.net.NetworkCallback;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Files on the device's storage, and their upload. */
public class FileUtil {
	/** The answer of an upload comes with this request code. */
	public static final int UPLOAD_CODE = 9527;
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/** Makes the folder where it is missing; answers its path. */
	public static String getDirectoryPath(String path) {
		new File(path).mkdirs();
		return path;
	}

	/** The file at the path, made empty where it is missing (with its folder). */
	public static File createFile(String path) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		try {
			file.createNewFile();
		} catch (IOException ignored) {
			// an unwritable storage: whoever writes the file meets it
		}
		return file;
	}

	public static boolean hasSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Posts the file (form part "file", named name) with the form fields params. On the main thread,
	 * a JSON answer reaches networkSuccess(UPLOAD_CODE, {name, answer}), whether the server took the
	 * file or not; an upload that got no answer reaches networkFailure(UPLOAD_CODE, {name, error}).
	 */
	public static void uploadFile(String url, final String name, File file, Map<String, String> params, final NetworkCallback callback) {
		MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
		for (Map.Entry<String, String> e : params.entrySet()) {
			body.addFormDataPart(e.getKey(), e.getValue());
		}
		body.addFormDataPart("file", name, RequestBody.create(MediaType.parse("image/jpeg"), file));
		Request request = new Request.Builder().url(url).post(body.build()).build();
		RSungNet.CLIENT.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				MAIN.post(() -> callback.networkFailure(UPLOAD_CODE, new String[]{name, String.valueOf(e.getMessage())}));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String answer = response.body() == null ? "" : response.body().string();
				MAIN.post(() -> callback.networkSuccess(UPLOAD_CODE, new String[]{name, answer}));
			}
		});
	}
}
