package com.rs.dhb.utils;

import com.rs.dhb.base.app.AppConfig;
import com.rsung.dhbplugin.number.NumberUtils;
import com.rsung.dhbplugin.number.QuantityFormatter;
import com.rsung.dhbplugin.text.StringUtils;

import java.math.BigDecimal;

/** Resources and number texts the screens show. */
public class ResUtils {
	/** A dimension in pixels. */
	public static int getDimen(int resId) {
		return AppConfig.appContext.getResources().getDimensionPixelSize(resId);
	}

	/** A number without needless zeros ("3.0" shows "3", "2.50" shows "2.5"); other text as it is. */
	public static String formatNumber(String number) {
		if (!StringUtils.isNumber(number)) {
			return number;
		}
		return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
	}

	/** An amount with two decimals, e.g. 70 -> "70.00". */
	public static String formatMoney(double money) {
		return NumberUtils.format(money, 2);
	}

	/** A price (type 1) rounded half up to two decimals, without needless zeros ("12.50" shows "12.5"). */
	public static String roundBySystemNoZeroEnd(String number, int type) {
		if (!StringUtils.isNumber(number)) {
			return number;
		}
		return QuantityFormatter.format(number, 2, true);
	}
}
