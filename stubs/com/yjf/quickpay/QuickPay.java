package com.yjf.quickpay;

/**
 * Stands in for the Yjf (易极付) quick-pay service that the quick-pay screen pays through (its SDK
 * is not served): it answers "not paid" unless a test sets {@link #paid} first.
 */
public class QuickPay {
	/** Whether the next payment goes through. */
	public static boolean paid;

	/** Pays the amount of the order by the payer's bound card; true when paid. */
	public static boolean pay(String ordersNum, String amount) {
		boolean result = paid;
		paid = false;
		return result;
	}
}
