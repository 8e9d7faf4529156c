package com.rs.dhb.pay.wechat;

import android.app.Activity;
import android.content.Context;

import com.rs.dhb.config.ShareConfig;
import com.rsung.dhbplugin.json.JsonUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's one link to WeChat (WeChat's SDK): registers the app, asks for the user's authorization
 * and sends the payments the server prepared. WeChat answers a payment to
 * {@link com.rs.dhb.wxapi.WXPayEntryActivity}, the rest to {@link com.rs.dhb.wxapi.WXEntryActivity}.
 */
public class WeChatPayManager {
	/** The app's id at WeChat, as the pay request sends it. */
	public static final String APP_ID = ShareConfig.getWXAppID();
	private static IWXAPI api;
	/** The version of the mini programs opened (WXLaunchMiniProgram.Req.miniprogramType): 0 release, 1 development, 2 trial. */
	private static int miniProgramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

	public static synchronized IWXAPI register(Context context) {
		if (api == null) {
			api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
			api.registerApp(APP_ID);
		}
		return api;
	}

	/** Asks WeChat for the user's authorization; its answer gives the open_id WeChat pay needs. */
	public static void requestAuthorize(Context context) {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_base";
		req.state = "pay";
		register(context).sendReq(req);
	}

	/** Sends the payment the server prepared (QuickApi/weChatPay's answer) to WeChat. */
	public static void pay(Activity activity, String json) {
		PayReq req = new PayReq();
		req.appId = value(json, "appid");
		req.partnerId = value(json, "partnerid");
		req.prepayId = value(json, "prepayid");
		req.packageValue = value(json, "package");
		req.nonceStr = value(json, "noncestr");
		req.timeStamp = value(json, "timestamp");
		req.sign = value(json, "sign");
		register(activity).sendReq(req);
	}

	public static int getMiniProgramType() {
		return miniProgramType;
	}

	/** Switches the version of the mini programs opened from now on (debug tools). */
	public static void switchEnv(int type) {
		miniProgramType = type;
	}

	/** Opens the mini program (its original id) at the page path, in the version switchEnv chose. */
	public static void openMiniProgram(String appId, String path) {
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = appId;
		req.path = path;
		req.miniprogramType = miniProgramType;
		register(com.rs.dhb.base.app.AppConfig.appContext).sendReq(req);
	}

	private static String value(String json, String key) {
		Object v = JsonUtil.getValue(json, "data", key);
		return v == null ? null : v.toString();
	}
}
