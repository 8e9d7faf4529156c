package com.rsung.dhbplugin.number;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Numbers as text. */
public class NumberUtils {
	/** The number with the given count of decimals, rounded half up. */
	public static String format(double value, int decimals) {
		return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
	}
}
