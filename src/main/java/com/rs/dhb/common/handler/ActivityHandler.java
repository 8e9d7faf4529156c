/*
 * Runs on the main looper, so dispatch can be called from any thread and handleMessage still runs
 * on the main thread. An add request records which owner key and id to upload for, then opens a
 * file picker. The forwarded pick result reads the whole file into memory and posts it as a
 * multipart form with c, a and val to BaseUrl on RSungNet's client. The answer arrives on OkHttp's
 * thread and is posted back before any toast or broadcast.
 */
package com.rs.dhb.common.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.RSungNet;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.util.BroadcastUtil;
import com.rsung.dhbplugin.util.PhoneDialer;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Okio;

/**
 * Does on its screen what the screen's fragments ask: 909 adds an attachment (arg 0 to an order,
 * -1 to a shipment; obj {count, id}): the user picks a file, it is uploaded and "com.upload.ok"
 * is broadcast; 910 opens an attachment's URL (obj) in a viewer. The screen hands its
 * onActivityResult on to {@link #onActivityResult}.
 */
public class ActivityHandler extends Handler {
	public static final int ADD_ATTACHMENT = 909;
	public static final int OPEN_ATTACHMENT = 910;
	private final Activity activity;
	/**
	 * Set by the add request and read when the pick returns; a second add request before then
	 * replaces both.
	 */
	private String ownerKey;
	private String ownerId;

	public ActivityHandler(Activity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	public void dispatch(int what, int arg, Object obj) {
		sendMessage(obtainMessage(what, arg, 0, obj));
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ADD_ATTACHMENT) {
			// arg 0 gives orders_id; any other arg, not only -1, gives ships_id.
			ownerKey = msg.arg1 == 0 ? "orders_id" : "ships_id";
			// Only element 1 of the String[] is read. For {count, id} that is the id; the count is
			// unused here.
			ownerId = ((String[]) msg.obj)[1];
			activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
					.addCategory(Intent.CATEGORY_OPENABLE), ADD_ATTACHMENT);
		} else if (msg.what == OPEN_ATTACHMENT) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) msg.obj)));
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes, a cancelled pick, or a result without a uri all end here, with no
		// toast.
		if (requestCode != ADD_ATTACHMENT || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		Uri uri = data.getData();
		byte[] bytes;
		// try-with-resources closes the stream. A read error or a runtime error from the resolver
		// shows a toast and uploads nothing.
		try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
			bytes = Okio.buffer(Okio.source(in)).readByteArray();
		} catch (IOException | RuntimeException e) {
			PhoneDialer.showToast(activity, "文件读取失败");
			return;
		}
		Map<String, String> val = new HashMap<>();
		val.put("skey", AppConfig.skey);
		val.put(ownerKey, ownerId);
		RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("c", "OrderManager").addFormDataPart("a", "uploadAttachment")
				.addFormDataPart("val", JsonUtil.toJson(val))
				.addFormDataPart("file", uri.getLastPathSegment(), RequestBody.create(null, bytes)).build();
		RSungNet.CLIENT.newCall(new Request.Builder().url(C.BaseUrl).post(body).build()).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				post(() -> PhoneDialer.showToast(activity, "上传失败"));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read here on OkHttp's thread, since a response body can be read only
				// once. Only the boolean crosses to the main thread.
				boolean ok = JsonUtil.isSuccess(response.body().string());
				post(() -> {
					if (ok) {
						BroadcastUtil.send(activity, null, "com.upload.ok");
					} else {
						PhoneDialer.showToast(activity, "上传失败");
					}
				});
			}
		});
	}
}
