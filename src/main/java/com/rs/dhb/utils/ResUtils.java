package com.rs.dhb.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Formatting of values shown on screens. */
public class ResUtils {
	/** An amount with two decimals, e.g. 70 -> "70.00". */
	public static String formatMoney(double money) {
		return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}
