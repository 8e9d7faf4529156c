package com.rs.dhb.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's skin: its colour and the button shapes outlined in it, by name. No skin package is
 * loaded here, so the skin is the theme's colour.
 */
public class SkinManager {
	private static SkinManager instance;
	public final Map<String, Drawable> drawableMap = new HashMap<>();
	private final int color;

	public static synchronized SkinManager getInstance() {
		if (instance == null) {
			instance = new SkinManager(AppConfig.appContext);
		}
		return instance;
	}

	private SkinManager(Context context) {
		color = ContextCompat.getColor(context, R.color.title_bg);
		float r = 8 * context.getResources().getDisplayMetrics().density;
		drawableMap.put("skin_right_bottom_round_rect", shape(0, 0, r, 0));
		drawableMap.put("skin_bottom_round_rect", shape(0, 0, r, r));
		drawableMap.put("skin_right_round_rect", shape(0, r, r, 0));
	}

	/** Corner radii: top left, top right, bottom right, bottom left. */
	private GradientDrawable shape(float tl, float tr, float br, float bl) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(0xFFFFFFFF);
		d.setStroke(2, color);
		d.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
		return d;
	}

	/** The skin's colour for a skin colour resource (skin_logo), or -1 when the skin has none for it. */
	public int getColor(Context context, int resId) {
		return resId == R.color.skin_logo ? color : -1;
	}
}
