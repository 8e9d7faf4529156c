package com.rs.dhb.common.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.tools.net.RSungNet;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.text.StringUtils;

import java.util.Map;

/** The screens' requests, their images, and whether someone is signed in. */
public class ImageHelper {
	private static ImageLoader imageLoader;

	/** Posts an action; the answer reaches the callback as {@link RSungNet} describes. */
	public static void request(NetworkCallback callback, String url, int requestCode, Map<String, String> params) {
		RSungNet.doPostNoHandleError(AppConfig.appContext, callback, url, requestCode, params);
	}

	/** True when a session key is saved. */
	public static boolean isLoggedIn(Context context) {
		return !StringUtils.isEmpty(AppConfig.skey);
	}

	/** One image loader for the app, with a small memory cache. */
	public static synchronized ImageLoader getImageLoader(Context context) {
		if (imageLoader == null) {
			final LruCache<String, Bitmap> cache = new LruCache<>(20);
			imageLoader = new ImageLoader(Volley.newRequestQueue(context.getApplicationContext()), new ImageLoader.ImageCache() {
				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			});
		}
		return imageLoader;
	}

	/**
	 * Shows the default picture until the image of url arrives, and the error picture when it
	 * fails. A recycled view that now shows another url keeps its own picture.
	 */
	public static ImageLoader.ImageListener getImageListener(final ImageView view, final int errorRes, final int defaultRes, final String url) {
		view.setTag(url);
		view.setImageResource(defaultRes);
		return new ImageLoader.ImageListener() {
			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				if (response.getBitmap() != null && url != null && url.equals(view.getTag())) {
					view.setImageBitmap(response.getBitmap());
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				if (url != null && url.equals(view.getTag())) {
					view.setImageResource(errorRes);
				}
			}
		};
	}
}
