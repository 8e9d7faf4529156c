/*
 * Sends the receive request on a tap. The answer does not come back here; it goes to the activity
 * as request code 414.
 */
package com.rs.dhb.redpack;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.config.C;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/** "领取": asks for the order's red pack (DingHuo/receiveRedPack, 414); the screen, a NetworkCallback, takes the answer. */
public class RedPackClickListener implements View.OnClickListener {
	private final Activity activity;
	private final String ordersNum;

	/**
	 * The activity must implement NetworkCallback, or the cast in onClick throws
	 * ClassCastException.
	 */
	public RedPackClickListener(Activity activity, String ordersNum, ImageView redPackView) {
		this.activity = activity;
		this.ordersNum = ordersNum;
	}

	@Override
	public void onClick(View v) {
		// The dialog is shown before the request, and nothing in this class closes it.
		LoadingDialog.show(activity, "领取中...");
		Map<String, String> val = new HashMap<>();
		val.put("skey", AppConfig.skey);
		val.put("orders_num", ordersNum);
		Map<String, String> params = new HashMap<>();
		params.put("c", "DingHuo");
		params.put("a", "receiveRedPack");
		params.put("val", JsonUtil.toJson(val));
		ImageHelper.request((NetworkCallback) activity, C.BaseUrl, 414, params);
	}
}
