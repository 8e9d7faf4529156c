package com.rs.dhb.utils.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rs.dhb.R;
import com.rs.dhb.common.helper.ImageHelper;

/** Image views that load their picture from a URL. */
public class ImageViewFactory {
	/**
	 * An image view filling its parent showing url; scaleMode 1 crops to fill, others fit inside;
	 * placeholderRes shows until (or instead of) the picture, 0 for the default banner.
	 */
	public static View createImageView(String url, Context context, int scaleMode, int placeholderRes) {
		ImageView view = new ImageView(context);
		view.setScaleType(scaleMode == 1 ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		int res = placeholderRes == 0 ? R.drawable.main_banner : placeholderRes;
		ImageHelper.getImageLoader(context).get(url, ImageHelper.getImageListener(view, res, res, url));
		return view;
	}
}
