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
	private final PayMethodChoiseFragment f;

	PayConfirmClickListener(PayMethodChoiseFragment fragment) {
		f = fragment;
	}

	@Override
	public void onClick(View v) {
		String amount = f.moneyV.getText().toString().trim();
		if (!StringUtils.isNumber(amount) || Double.parseDouble(amount) <= 0) {
			ToastUtil.show(f.getContext(), "请输入正确的金额");
			return;
		}
		double pay = Double.parseDouble(amount);
		if (f.ivPayBalance.isSelected()) {
			if (f.selectedMethod == null || f.balance >= pay) {
				// the balance pays it all; the server refuses what it cannot cover
				f.selectedMethod = null;
				PayMethodChoiseFragment.requestDepositPay(f, amount);
			} else {
				f.selectedMethod.setShouldPay(ResUtils.formatMoney(pay - f.balance));
				PayMethodChoiseFragment.needRefresh = true;
				PayMethodChoiseFragment.requestDepositPay(f, ResUtils.formatMoney(f.balance));
			}
		} else if (f.selectedMethod == null) {
			ToastUtil.show(f.getContext(), "请选择支付方式");
		} else {
			f.selectedMethod.setShouldPay(amount);
			f.callback.onResult(PayMethodChoiseFragment.REQUEST_CODE, f.selectedIndex, f.selectedMethod);
		}
	}
}
