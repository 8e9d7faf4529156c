/*
 * Posts DingHuo/paytypeList with the session key (request code 800) through RSungNet's
 * error-handling post. From the answer it shows only the money field, as the balance. The back
 * control just closes the screen.
 */
package com.rs.dhb.me.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.config.C;
import com.rs.dhb.pay.model.PayMethodsResult;
import com.rs.dhb.tools.net.RSungNet;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.number.NumberUtils;

import java.util.HashMap;
import java.util.Map;

/** The buyer's money account: the balance of the prepaid money (DingHuo/paytypeList's money). */
public class MoneyAccountActivity extends DHBActivity implements NetworkCallback {
	private TextView balanceV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money_account);
		findViewById(R.id.money_back).setOnClickListener(v -> finish());
		balanceV = findViewById(R.id.money_balance);
		Map<String, String> params = new HashMap<>();
		params.put("skey", AppConfig.skey);
		Map<String, String> request = new HashMap<>();
		request.put("c", "DingHuo");
		request.put("a", "paytypeList");
		request.put("val", JsonUtil.toJson(params));
		RSungNet.doPostWithHandleError(this, this, C.BaseUrl, 800, request);
	}

	@Override
	public void networkSuccess(int requestCode, Object result) {
		PayMethodsResult payMethods = (PayMethodsResult) JsonUtil.fromJson(result.toString(), PayMethodsResult.class);
		// The balance comes from getData().getMoney() of the parsed PayMethodsResult; the pay
		// methods in the same answer are not shown here.
		balanceV.setText(getString(R.string.balance_fmt, NumberUtils.format(payMethods.getData().getMoney(), 2)));
	}

	@Override
	public void networkFailure(int requestCode, Object reason) {
	}
}
