/* Stand-in for the Umeng social share SDK 4.x (com.umeng.socialize), which is not served. */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;

/**
 * Takes the content to share and posts it to a platform. There is no platform app to hand it to:
 * the share succeeds (200) when the platform was added with an app id (Sina needs none and is
 * authorised by its first post), else it fails (40000); the listener is told either way.
 */
public class UMSocialService {
	public static final int SUCCESS = 200;
	public static final int ERROR = 40000;
	private final String descriptor;
	private final SocializeConfig config = new SocializeConfig();
	private UMediaObject media;
	private String content;

	UMSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	public void setShareMedia(UMediaObject media) {
		this.media = media;
	}

	public void setShareContent(String content) {
		this.content = content;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		boolean ok = platform == SHARE_MEDIA.SINA || UMSsoHandler.isAdded(platform);
		if (platform == SHARE_MEDIA.SINA) {
			OauthHelper.authorise(platform);
		}
		listener.onComplete(platform, ok ? SUCCESS : ERROR, new SocializeEntity(descriptor, platform, content, media));
	}
}
