/* Stand-in for the Umeng social share SDK 4.x (com.umeng.socialize), which is not served. */
package com.umeng.socialize.bean;

/** One share as posted: the service, the platform, and the content and media handed over. */
public class SocializeEntity {
	public final String descriptor;
	public final SHARE_MEDIA platform;
	public final String content;
	public final Object media;

	public SocializeEntity(String descriptor, SHARE_MEDIA platform, String content, Object media) {
		this.descriptor = descriptor;
		this.platform = platform;
		this.content = content;
		this.media = media;
	}
}
