package com.rs.dhb.pay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Marks the red pack of the order received once the pay screen got it. */
class RedPackReceiver extends BroadcastReceiver {
	private final PayMethodChoiseFragment f;

	RedPackReceiver(PayMethodChoiseFragment fragment) {
		f = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		f.tvGetPack.setText("已领取");
		f.tvGetPack.setEnabled(false);
		f.ivRedPack.setSelected(true);
	}
}
