/*
 * setBadge stores the text and invalidates, so onDraw paints the badge over the button's own
 * drawing on the next frame.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** A button with a count in a red badge at its top right corner (none for an empty or "0" count). */
public class BadgeButton extends AppCompatButton {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String badge;

	public BadgeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBadge(String count) {
		badge = count;
		invalidate();
	}

	public String getBadge() {
		return badge;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (badge == null || badge.isEmpty() || "0".equals(badge)) {
			return;
		}
		// The radius is 0.7 of the button's text size, with the circle touching the top and right
		// edges. The text is 0.8 of that size, centred vertically by moving the baseline by half
		// of ascent plus descent.
		float r = getTextSize() * 0.7f;
		paint.setColor(Color.RED);
		canvas.drawCircle(getWidth() - r, r, r, paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(getTextSize() * 0.8f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(badge, getWidth() - r, r - (paint.descent() + paint.ascent()) / 2, paint);
	}
}
