/*
 * The dialog keeps the caller's params map and callback. Its view is built in onCreate, which runs
 * on the first show(), so setAnimStyle must come before show() to take effect.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.DialogCallback;

import java.util.Map;

/**
 * Confirms a payment from the balance: shows the balance and the price ("balance", "crt_price");
 * confirming reports onCallBack(params, null, R.id.balance_pay_confirm).
 */
public class BalancePayDialog extends Dialog {
	private final Map<String, String> params;
	private final DialogCallback callback;
	private int animStyle;

	public BalancePayDialog(Context context, int theme, Map<String, String> params, DialogCallback callback) {
		super(context, theme);
		this.params = params;
		this.callback = callback;
	}

	public void setAnimStyle(int animStyle) {
		this.animStyle = animStyle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_balance_pay);
		// 0 means no style was set, which leaves the theme's window animations.
		if (animStyle != 0) {
			getWindow().setWindowAnimations(animStyle);
		}
		((TextView) findViewById(R.id.balance_pay_info)).setText("可用余额 ¥" + params.get("balance")
				+ "\n本次支付 ¥" + params.get("crt_price"));
		findViewById(R.id.balance_pay_cancel).setOnClickListener(v -> dismiss());
		// Confirm does not dismiss the dialog; the callback receives the same params map and
		// decides what follows. Cancel only dismisses and reports nothing.
		findViewById(R.id.balance_pay_confirm).setOnClickListener(
				v -> callback.onCallBack(params, null, R.id.balance_pay_confirm));
	}
}
