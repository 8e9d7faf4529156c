package com.rs.dhb.config;

/**
 * Addresses and flags the screens share. BaseUrl and H5Url follow the service host setting
 * ({@link com.rs.dhb.tools.okhttp.APIUrlConstant}), never a fixed address.
 */
public class C {
	/** The back end's api.php, posted with the c / a / val actions. */
	public static String BaseUrl;
	/** The mobile web pages. */
	public static String H5Url;
	/** Set once the WeChat authorization returned, so the pay screen asks for the payment on resume. */
	public static boolean WXPAY;
	/** "true" or "false" once a WeChat payment finished, else null. */
	public static String WXPAYFINISH;
	/** A balance payment is combined with another method. */
	public static boolean isGroup;
	/** The balance part of a combined payment. */
	public static double groupDepositMoney;
}
