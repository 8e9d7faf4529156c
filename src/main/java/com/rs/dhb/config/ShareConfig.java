package com.rs.dhb.config;

/** The app ids the share platforms know the app by (set before a release). */
public class ShareConfig {
	private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	private static final String QQ_APP_SECRET = "YOUR_QQ_APP_SECRET";
	private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
	private static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

	public static String getQQAppID() {
		return QQ_APP_ID;
	}

	public static String getQQAppSecret() {
		return QQ_APP_SECRET;
	}

	public static String getWXAppID() {
		return WX_APP_ID;
	}

	public static String getWXAppSecret() {
		return WX_APP_SECRET;
	}
}
