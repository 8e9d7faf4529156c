package com.rs.dhb.wxapi;

import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.pay.wechat.WeChatPayManager;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.utils.PreferenceUtil;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

/**
 * Where WeChat answers the app's other requests, among them the authorization a WeChat payment asks
 * for: on consent it asks the server for the user's open_id with WeChat's code, saves it and sets
 * {@link C#WXPAY}, so the pay screen, resumed, sends the payment; otherwise it closes the loading dialog.
 */
public class WXEntryActivity extends WXPayEntryActivity implements NetworkCallback {
	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
			Map<String, String> maps = new HashMap<String, String>();
			maps.put("skey", AppConfig.skey);
			maps.put("appid", WeChatPayManager.APP_ID);
			maps.put("code", ((SendAuth.Resp) resp).code);
			Map<String, String> details = new HashMap<String, String>();
			details.put("c", "QuickApi");
			details.put("a", "getOpenid");
			details.put("val", JsonUtil.toJson(maps));
			ImageHelper.request(this, C.BaseUrl, 804, details);
			return;
		}
		LoadingDialog.dismiss();
		super.onResp(resp);
	}

	@Override
	public void networkSuccess(int requestCode, Object result) {
		PreferenceUtil.setString(getApplicationContext(), "open_id",
				(String) JsonUtil.getValue(result.toString(), "data", "openid"));
		C.WXPAY = true;
		finish();
	}

	@Override
	public void networkFailure(int requestCode, Object reason) {
		finish();
	}
}
