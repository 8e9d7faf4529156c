/* Stand-in for the Umeng social share SDK 4.x (com.umeng.socialize), which is not served. */
package com.umeng.socialize.sso;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Set;

/** A platform with its app id; addToSocialSDK makes it a share target when the id is set. */
public class UMSsoHandler {
	private static final Set<SHARE_MEDIA> ADDED = EnumSet.noneOf(SHARE_MEDIA.class);
	protected SHARE_MEDIA platform;
	private final String appId;

	protected UMSsoHandler(Context context, SHARE_MEDIA platform, String appId, String appKey) {
		this.platform = platform;
		this.appId = appId;
	}

	public void addToSocialSDK() {
		if (appId != null && !appId.isEmpty()) {
			synchronized (ADDED) {
				ADDED.add(platform);
			}
		}
	}

	public static boolean isAdded(SHARE_MEDIA platform) {
		synchronized (ADDED) {
			return ADDED.contains(platform);
		}
	}
}
