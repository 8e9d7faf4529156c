package rs.dhb.manager.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Amounts as plain decimal text with two places ("0.00" for none). */
public class MoneyFormatter {
	public static final MoneyFormatter instance = new MoneyFormatter();

	public String format(BigDecimal money) {
		return (money == null ? BigDecimal.ZERO : money).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}
