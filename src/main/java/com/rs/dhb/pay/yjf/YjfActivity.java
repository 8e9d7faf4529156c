/*
 * Shows the amount and, when one is given, the order number. A tap runs the quick pay and sends
 * its outcome both to the finish page as extras and to the caller as a result code before this
 * screen closes.
 */
package com.rs.dhb.pay.yjf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.pay.activity.PayFinishActivity;
import com.rsung.dhbplugin.text.StringUtils;
import com.yjf.quickpay.QuickPay;

/** The quick-pay screen: pays the order's amount through Yjf's quick pay and opens the finish page. */
public class YjfActivity extends DHBActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yjf);
		final String ordersNum = getIntent().getStringExtra("ordersNum");
		final String amount = getIntent().getStringExtra("amount");
		((TextView) findViewById(R.id.yjf_info)).setText("快捷支付 ¥" + amount
				+ (StringUtils.isEmpty(ordersNum) ? "" : "\n订单号 " + ordersNum));
		findViewById(R.id.yjf_pay).setOnClickListener(v -> {
			boolean paid = QuickPay.pay(ordersNum, amount);
			Intent intent = new Intent(this, PayFinishActivity.class);
			// Without an order number the finish page gets type cz, and with one it gets pay. For
			// example, an empty ordersNum with amount 50 gives type cz and paymoney 50.
			intent.putExtra("type", StringUtils.isEmpty(ordersNum) ? "cz" : "pay");
			intent.putExtra("method", "quick");
			intent.putExtra("paymoney", amount);
			intent.putExtra("orderNum", ordersNum);
			intent.putExtra("pay_status", paid);
			AppConfig.startActivity(intent, this);
			// This is set before finish so that the caller receives RESULT_OK or RESULT_CANCELED.
			setResult(paid ? RESULT_OK : RESULT_CANCELED);
			finish();
		});
	}
}
