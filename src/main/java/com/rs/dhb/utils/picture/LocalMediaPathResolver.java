package com.rs.dhb.utils.picture;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

/** The file path of a picked picture: its cropped copy, else its compressed one, its sandbox copy, its real path. */
public class LocalMediaPathResolver {
	public static String resolve(LocalMedia media) {
		if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
			return media.getCutPath();
		}
		if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
			return media.getCompressPath();
		}
		if (!TextUtils.isEmpty(media.getSandboxPath())) {
			return media.getSandboxPath();
		}
		return TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
	}
}
