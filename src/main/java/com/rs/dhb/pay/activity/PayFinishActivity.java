/*
 * Reads pay_status, type, method, paymoney and orderNum from the starting intent and writes a
 * status line and an info block. A type of cz reads as a recharge and any other type as a payment.
 * A missing pay_status counts as success. The method key is turned into its label through METHODS,
 * and the OK button just closes the page.
 */
package com.rs.dhb.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rsung.dhbplugin.text.StringUtils;

import java.util.HashMap;
import java.util.Map;

/** The end of a payment or recharge: whether it went through, the amount, the order and the method. */
public class PayFinishActivity extends DHBActivity {
	private static final Map<String, String> METHODS = new HashMap<>();

	static {
		METHODS.put("depositpay", "余额支付");
		METHODS.put("alipay", "支付宝支付");
		METHODS.put("wxPay", "微信支付");
		METHODS.put("quick", "快捷支付");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_finish);
		Intent in = getIntent();
		boolean paid = in.getBooleanExtra("pay_status", true);
		String what = "cz".equals(in.getStringExtra("type")) ? "充值" : "支付";
		((TextView) findViewById(R.id.pay_finish_status)).setText(what + (paid ? "成功" : "失败"));
		// An unknown or missing method key leaves the last line empty.
		String method = METHODS.getOrDefault(in.getStringExtra("method"), "");
		StringBuilder info = new StringBuilder("金额 ¥").append(in.getStringExtra("paymoney"));
		if (!StringUtils.isEmpty(in.getStringExtra("orderNum"))) {
			info.append("\n订单号 ").append(in.getStringExtra("orderNum"));
		}
		((TextView) findViewById(R.id.pay_finish_info)).setText(info.append("\n").append(method));
		findViewById(R.id.pay_finish_ok).setOnClickListener(v -> finish());
	}
}
