package com.just.agentwebX5;

import com.tencent.smtt.sdk.CookieManager;

/** Stands in for AgentWebX5Config (obfuscated d; not served): its cookie helpers. */
public class d {
	public static void setCookie(String url, String cookie) {
		CookieManager.getInstance().setCookie(url, cookie);
	}

	public static void removeAllCookies() {
		CookieManager.getInstance().removeAllCookie();
	}
}
