/* Stand-in for the Umeng social share SDK 4.x (com.umeng.socialize), which is not served. */
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
