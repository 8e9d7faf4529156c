package com.rs.dhb.pay.activity;

import android.view.View;

import com.rs.dhb.utils.ResUtils;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.ui.ToastUtil;

/**
 * Switches paying from the balance on and off. While on, the amount is fixed and the page shows the
 * part the balance pays and the part left for another method.
 */
class PayBalanceClickListener implements View.OnClickListener {
	private final PayMethodChoiseFragment fragment;

	PayBalanceClickListener(PayMethodChoiseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		boolean on = !fragment.ivPayBalance.isSelected();
		fragment.ivPayBalance.setSelected(on);
		fragment.moneyV.setFocusable(!on);
		fragment.moneyV.setOnClickListener(on ? view -> ToastUtil.show(fragment.getContext(), "使用余额支付时不能修改金额") : null);
		if (on) {
			String amount = fragment.moneyV.getText().toString().trim();
			double pay = StringUtils.isNumber(amount) ? Double.parseDouble(amount) : 0;
			double byBalance = Math.min(fragment.balance, pay);
			fragment.tvPayBalanceMoney.setText("余额支付 ¥" + ResUtils.formatMoney(byBalance));
			fragment.tvPayMethodMoney.setText("其它方式支付 ¥" + ResUtils.formatMoney(pay - byBalance));
		}
		fragment.llPayMoney.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
		fragment.llPayWay.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
	}
}
