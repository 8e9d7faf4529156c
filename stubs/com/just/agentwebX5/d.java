package com.just.agentwebX5;

import com.tencent.smtt.sdk.CookieManager;

/** Stands in for AgentWebX5Config (obfuscated d; not served): its cookie helpers, l = syncCookie, g = removeAllCookies. */
public class d {
	public static void l(String url, String cookie) {
		CookieManager.getInstance().setCookie(url, cookie);
	}

	public static void g() {
		CookieManager.getInstance().removeAllCookie();
	}
}
