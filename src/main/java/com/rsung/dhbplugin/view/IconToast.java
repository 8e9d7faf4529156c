/*
 * A Toast whose view is a row built in code: the resource's icon, then the text, centred
 * vertically and shown briefly once show is called.
 */
package com.rsung.dhbplugin.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/** A short toast with an icon before its text. */
public class IconToast extends Toast {
	public IconToast(Context context, String text, int iconRes) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		ImageView icon = new ImageView(context);
		icon.setImageResource(iconRes);
		TextView textView = new TextView(context);
		textView.setText(text);
		layout.addView(icon);
		layout.addView(textView);
		// Replaces the toast's default text view.
		setView(layout);
		setDuration(LENGTH_SHORT);
	}
}
