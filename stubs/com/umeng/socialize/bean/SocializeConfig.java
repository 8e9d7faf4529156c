/* Stand-in for the Umeng social share SDK 4.x (com.umeng.socialize), which is not served. */
package com.umeng.socialize.bean;

/** The share service's settings. */
public class SocializeConfig {
	String sinaCallbackUrl;

	public void setSinaCallbackUrl(String url) {
		sinaCallbackUrl = url;
	}
}
