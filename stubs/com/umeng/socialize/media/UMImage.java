/* Stand-in for the Umeng social share SDK 4.x (com.umeng.socialize), which is not served. */
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share, by its URL. */
public class UMImage implements UMediaObject {
	public final String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}
}
