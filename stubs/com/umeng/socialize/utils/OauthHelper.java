/* Stand-in for the Umeng social share SDK 4.x (com.umeng.socialize), which is not served. */
package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Set;

/** Which platforms the user has authorised. */
public class OauthHelper {
	private static final Set<SHARE_MEDIA> AUTHORISED = EnumSet.noneOf(SHARE_MEDIA.class);

	public static synchronized boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
		return AUTHORISED.contains(platform);
	}

	public static synchronized void authorise(SHARE_MEDIA platform) {
		AUTHORISED.add(platform);
	}
}
