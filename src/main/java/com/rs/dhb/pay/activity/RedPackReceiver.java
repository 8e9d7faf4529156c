package com.rs.dhb.pay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Marks the red pack of the order received once the pay screen got it. */
class RedPackReceiver extends BroadcastReceiver {
	private final PayMethodChoiseFragment fragment;

	RedPackReceiver(PayMethodChoiseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.tvGetPack.setText("已领取");
		fragment.tvGetPack.setEnabled(false);
		fragment.ivRedPack.setSelected(true);
	}
}
