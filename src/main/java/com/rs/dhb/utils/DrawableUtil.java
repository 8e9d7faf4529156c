/*
 * Fetches a drawable by resource id through the app-wide context, so callers need no context of
 * their own.
 */
package com.rs.dhb.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.rs.dhb.base.app.AppConfig;

/** The app's drawables by resource id. */
public class DrawableUtil {
	public static Drawable getDrawable(int resId) {
		return ContextCompat.getDrawable(AppConfig.appContext, resId);
	}
}
