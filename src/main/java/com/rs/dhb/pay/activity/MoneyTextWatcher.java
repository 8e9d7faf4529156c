/*
 * After each edit of the amount field, sets the fragment's payConfirmV to the confirm label with
 * the trimmed text, unchecked and as typed, so typing 10.5 shows 确认支付  ¥10.5.
 */
package com.rs.dhb.pay.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the confirm button's amount the one typed. */
class MoneyTextWatcher implements TextWatcher {
	private final PayMethodChoiseFragment fragment;

	MoneyTextWatcher(PayMethodChoiseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		fragment.payConfirmV.setText("确认支付  ¥" + s.toString().trim());
	}
}
