package com.rs.dhb.pay.activity;

import android.view.View;

import com.rs.dhb.utils.ResUtils;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.ui.ToastUtil;

/**
 * The confirm button of the pay-method page. With the balance switched on, the balance pays all it
 * can; the chosen method, if any, pays the rest. Otherwise the chosen method pays the amount typed.
 */
class PayConfirmClickListener implements View.OnClickListener {
	private final PayMethodChoiseFragment fragment;

	PayConfirmClickListener(PayMethodChoiseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String amount = fragment.moneyV.getText().toString().trim();
		if (!StringUtils.isNumber(amount) || Double.parseDouble(amount) <= 0) {
			ToastUtil.show(fragment.getContext(), "请输入正确的金额");
			return;
		}
		double pay = Double.parseDouble(amount);
		if (fragment.ivPayBalance.isSelected()) {
			if (fragment.selectedMethod == null || fragment.balance >= pay) {
				// the balance pays it all; the server refuses what it cannot cover
				fragment.selectedMethod = null;
				PayMethodChoiseFragment.requestDepositPay(fragment, amount);
			} else {
				fragment.selectedMethod.setShouldPay(ResUtils.formatMoney(pay - fragment.balance));
				PayMethodChoiseFragment.needRefresh = true;
				PayMethodChoiseFragment.requestDepositPay(fragment, ResUtils.formatMoney(fragment.balance));
			}
		} else if (fragment.selectedMethod == null) {
			ToastUtil.show(fragment.getContext(), "请选择支付方式");
		} else {
			fragment.selectedMethod.setShouldPay(amount);
			fragment.callback.onResult(PayMethodChoiseFragment.REQUEST_CODE, fragment.selectedIndex, fragment.selectedMethod);
		}
	}
}
