/*
 * Shows a close icon in the field's end drawable slot whenever it holds text. A text watcher shows
 * or hides the icon on each change, and onTouchEvent treats a touch lifted over the icon as a
 * press, either clearing the text or calling the listener.
 */
package com.rsung.dhbplugin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/** A text field with a clear button at its end while it holds text. */
public class ClearEditText extends AppCompatEditText {
	private final Drawable clear;
	private OnClearClickListener clearListener;

	/** Told when the clear button is pressed, in place of clearing the text. */
	public interface OnClearClickListener {
		void onClearClick();
	}

	public void setOnClearClickListener(OnClearClickListener listener) {
		clearListener = listener;
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		clear = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
		// Half the icon's natural size; setCompoundDrawables draws nothing without bounds, and
		// onTouchEvent takes this width as the hit area.
		clear.setBounds(0, 0, clear.getIntrinsicWidth() / 2, clear.getIntrinsicHeight() / 2);
		showClear(false);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				showClear(s.length() > 0);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void showClear(boolean show) {
		// The start, top and bottom drawables are kept as they are; only the end slot, index 2,
		// changes.
		Drawable[] d = getCompoundDrawables();
		setCompoundDrawables(d[0], d[1], show ? clear : null, d[3]);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A press needs the icon showing and the lift beyond its left edge; for example, on a
		// field 600 wide with right padding 20 and an icon 24 wide, x must exceed 556.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getPaddingRight() - clear.getBounds().width()) {
			if (clearListener != null) {
				clearListener.onClearClick();
			} else {
				setText("");
			}
			// The touch is consumed, so the field's own handling of it is skipped.
			return true;
		}
		return super.onTouchEvent(event);
	}
}
