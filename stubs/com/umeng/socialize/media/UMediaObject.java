/* Stand-in for the Umeng social share SDK 4.x (com.umeng.socialize), which is not served. */
package com.umeng.socialize.media;

/** Something a share carries: a platform's content or an image. */
public interface UMediaObject {
}
