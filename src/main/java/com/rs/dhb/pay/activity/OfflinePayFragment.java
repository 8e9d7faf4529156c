/*
 * Inflates the offline pay layout and writes the amount, plus the order number when given, into
 * one text view. It then asks DingHuo/offlineAccounts with the session key (request code 300). The
 * answer is appended to the same text as a 收款账户 section, giving each account's bank name, account
 * name and account number. The text set in onCreateView is the base the answer is added to.
 */
package com.rs.dhb.pay.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.config.C;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.ui.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Offline transfer: the amount and order to pay, and the seller's accounts to transfer to (DingHuo/offlineAccounts). */
public class OfflinePayFragment extends DHBFragment implements NetworkCallback {
	private final String shouldPay;
	private final String orderNum;
	private TextView infoV;

	public OfflinePayFragment(PayMethodChoiseActivity activity, String shouldPay, String orderNum) {
		this.shouldPay = shouldPay;
		this.orderNum = orderNum;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fgm_offline_pay, container, false);
		infoV = root.findViewById(R.id.offline_pay_info);
		// An empty order number leaves only the amount line, for example 转账金额 ¥100.
		infoV.setText("转账金额 ¥" + shouldPay + (StringUtils.isEmpty(orderNum) ? "" : "\n订单号 " + orderNum));
		Map<String, String> params = new HashMap<>();
		params.put("c", "DingHuo");
		params.put("a", "offlineAccounts");
		params.put("val", JsonUtil.toJson(java.util.Collections.singletonMap("skey", AppConfig.skey)));
		ImageHelper.request(this, C.BaseUrl, 300, params);
		return root;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void networkSuccess(int requestCode, Object result) {
		if (infoV == null) {
			return;
		}
		// Starting from the text already shown keeps the amount and order lines above the
		// accounts; two accounts add two blocks of two lines each.
		StringBuilder text = new StringBuilder(infoV.getText()).append("\n\n收款账户");
		for (Map<String, Object> account : (List<Map<String, Object>>) JsonUtil.fromJson(
				String.valueOf(JsonUtil.getValue(result.toString(), "data")), List.class)) {
			text.append("\n").append(account.get("bank_name")).append("  ").append(account.get("account_name"))
					.append("\n").append(account.get("bank_account"));
		}
		infoV.setText(text);
	}

	@Override
	public void networkFailure(int requestCode, Object reason) {
		ToastUtil.show(getContext(), String.valueOf(reason));
	}
}
