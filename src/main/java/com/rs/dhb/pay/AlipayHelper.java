package com.rs.dhb.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.rs.dhb.base.callback.AlipayCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Hands a signed order string to Alipay off the main thread and reports its answer on it. */
public class AlipayHelper {
	public static void pay(final Activity activity, final String orderInfo, final AlipayCallback callback) {
		new Thread(() -> {
			String result = new PayTask(activity).pay(orderInfo, true);
			String status = part(result, "resultStatus"), memo = part(result, "memo");
			activity.runOnUiThread(() -> callback.onPayResult(status, memo));
		}).start();
	}

	private static String part(String result, String key) {
		Matcher m = Pattern.compile(key + "=\\{([^}]*)\\}").matcher(result == null ? "" : result);
		return m.find() ? m.group(1) : "";
	}
}
