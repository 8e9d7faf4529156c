package com.rs.dhb.pay.activity;

import android.content.Intent;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.base.callback.DialogCallback;

/** The pay screen's dialogs: confirming a balance payment pays it; the low-balance prompt opens a recharge. */
class ChoiseDialogListener extends DialogCallback {
	private final PayMethodChoiseActivity activity;

	ChoiseDialogListener(PayMethodChoiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallBack(Object data, Object data2, int which) {
		if (which == R.id.balance_pay_confirm) {
			activity.requestDepositPay(activity.shouldPay);
		} else if (which == 1) { // the low-balance prompt's 充值
			Intent intent = new Intent(activity, PayMethodChoiseActivity.class);
			intent.putExtra("type", "cz");
			AppConfig.startActivity(intent, activity);
		}
	}
}
