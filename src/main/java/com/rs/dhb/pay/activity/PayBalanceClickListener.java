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
	private final PayMethodChoiseFragment f;

	PayBalanceClickListener(PayMethodChoiseFragment fragment) {
		f = fragment;
	}

	@Override
	public void onClick(View v) {
		boolean on = !f.ivPayBalance.isSelected();
		f.ivPayBalance.setSelected(on);
		f.moneyV.setFocusable(!on);
		f.moneyV.setOnClickListener(on ? view -> ToastUtil.show(f.getContext(), "使用余额支付时不能修改金额") : null);
		if (on) {
			String amount = f.moneyV.getText().toString().trim();
			double pay = StringUtils.isNumber(amount) ? Double.parseDouble(amount) : 0;
			double byBalance = Math.min(f.balance, pay);
			f.tvPayBalanceMoney.setText("余额支付 ¥" + ResUtils.formatMoney(byBalance));
			f.tvPayMethodMoney.setText("其它方式支付 ¥" + ResUtils.formatMoney(pay - byBalance));
		}
		f.llPayMoney.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
		f.llPayWay.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
	}
}
