package com.rsung.dhbplugin.number;

import com.rsung.dhbplugin.text.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Numbers as text. */
public class NumberUtils {
	/** The number with the given count of decimals, rounded half up. */
	public static String format(double value, int decimals) {
		return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
	}

	/** The text's number, 0 for a text that is no number. */
	public static double toDouble(String text) {
		return StringUtils.isNumber(text) ? Double.parseDouble(text.trim()) : 0d;
	}
}
