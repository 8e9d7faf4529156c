/*
 * Builds the PayFinishActivity intent from the pay screen's type, amount and order number, always
 * with method alipay. It passes whether the status was 9000 as pay_status.
 */
package com.rs.dhb.pay.activity;

import android.content.Intent;

import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.base.callback.AlipayCallback;

/** Alipay's answer opens the finish page; a paid order also closes the pay screen. */
class AlipayResultListener implements AlipayCallback {
	private final PayMethodChoiseActivity activity;

	AlipayResultListener(PayMethodChoiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayResult(String resultStatus, String memo) {
		boolean paid = "9000".equals(resultStatus);
		Intent intent = new Intent(activity, PayFinishActivity.class);
		intent.putExtra("type", activity.payType);
		intent.putExtra("method", "alipay");
		intent.putExtra("paymoney", activity.shouldPay);
		intent.putExtra("orderNum", activity.ordersNum);
		intent.putExtra("pay_status", paid);
		AppConfig.startActivity(intent, activity);
		// A failed or cancelled payment leaves the pay screen open under the finish page.
		if (paid) {
			activity.finish();
		}
	}
}
