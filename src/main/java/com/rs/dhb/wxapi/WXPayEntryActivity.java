package com.rs.dhb.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.rs.dhb.config.C;
import com.rs.dhb.pay.wechat.WeChatPayManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Where WeChat answers a payment: it records the outcome in {@link C#WXPAYFINISH} and closes, so the
 * pay screen, resumed, opens the finish page.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WeChatPayManager.register(this).handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			C.WXPAYFINISH = resp.errCode == BaseResp.ErrCode.ERR_OK ? "true" : "false";
		}
		finish();
	}
}
