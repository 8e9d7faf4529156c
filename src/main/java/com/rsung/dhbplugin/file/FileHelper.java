package com.rsung.dhbplugin.file;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.tools.net.RSungNet;
import com.rs.dhb.utils.FileOpener;
import com.rsung.dhbplugin.StoragePath;
import com.rsung.dhbplugin.util.BroadcastUtil;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/** Downloads and opens files. */
public class FileHelper {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/** Types a viewer can show straight from their URL. */
	public static boolean isPreviewable(String extension) {
		return isImage(extension) || "pdf".equalsIgnoreCase(extension);
	}

	/** Picture types (an extension without its dot). */
	public static boolean isImage(String extension) {
		return extension != null && Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp").contains(extension.toLowerCase());
	}

	/** The name a file is kept under in the download folder, the same for its download and its opening. */
	public static String getUniqueFileName(String name) {
		return name == null || name.isEmpty() ? "attachment" : name;
	}

	public static void openFile(String path) {
		FileOpener.impl.open(AppConfig.appContext, path);
	}

	/**
	 * Saves the file of url in the download folder under its last path segment, then broadcasts
	 * "com.files.download" (extra download_url) and opens it when openWhenDone, or broadcasts
	 * "com.files.downloadFail".
	 */
	public static void download(Context context, final String url, final boolean openWhenDone) {
		download(context, url, openWhenDone, url.substring(url.lastIndexOf('/') + 1));
	}

	/** As download(context, url, openWhenDone), saved under the name given. */
	public static void download(Context context, final String url, final boolean openWhenDone, String fileName) {
		final Context app = context.getApplicationContext();
		final File file = new File(StoragePath.getDownloadDir(app) + fileName);
		RSungNet.CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				MAIN.post(() -> BroadcastUtil.send(app, null, "com.files.downloadFail"));
			}

			@Override
			public void onResponse(Call call, Response response) {
				boolean ok = response.isSuccessful();
				if (ok) {
					try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
						sink.writeAll(response.body().source());
					} catch (IOException e) {
						file.delete();
						ok = false;
					}
				}
				boolean saved = ok;
				MAIN.post(() -> {
					if (!saved) {
						BroadcastUtil.send(app, null, "com.files.downloadFail");
						return;
					}
					Bundle extras = new Bundle();
					extras.putString("download_url", url);
					BroadcastUtil.send(app, extras, "com.files.download");
					if (openWhenDone) {
						openFile(file.getAbsolutePath());
					}
				});
			}
		});
	}
}
