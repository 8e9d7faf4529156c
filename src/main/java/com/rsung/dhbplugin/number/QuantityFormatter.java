package com.rsung.dhbplugin.number;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Quantities and amounts as text: rounded half up to a count of decimals, trailing zeros dropped if asked. */
public class QuantityFormatter {
	/** The number text rounded to scale decimals ("2.50" with stripZeros gives "2.5"); throws for a text that is no number. */
	public static String format(String value, int scale, boolean stripZeros) {
		BigDecimal d = new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP);
		return (stripZeros ? d.stripTrailingZeros() : d).toPlainString();
	}
}
