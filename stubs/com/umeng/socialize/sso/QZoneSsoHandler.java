/* Stand-in for the Umeng social share SDK 4.x (com.umeng.socialize), which is not served. */
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneSsoHandler extends UMSsoHandler {
	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
		super(activity, SHARE_MEDIA.QZONE, appId, appKey);
	}
}
