package com.rs.dhb.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Keeps a decimal input within intLength digits before the point and floatLength after it: a
 * digit past either limit is taken back. The listener hears each text kept.
 */
public class DecimalInputWatcher implements TextWatcher {
	private final TextView textView;
	private final int intLength;
	private final int floatLength;
	private final DecimalInputListener listener;

	public DecimalInputWatcher(TextView textView, int intLength, int floatLength, DecimalInputListener listener) {
		this.textView = textView;
		this.intLength = intLength;
		this.floatLength = floatLength;
		this.listener = listener;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		String sign = text.startsWith("-") ? "-" : "";
		String digits = text.substring(sign.length());
		int point = digits.indexOf('.');
		String intPart = point < 0 ? digits : digits.substring(0, point);
		String floatPart = point < 0 ? null : digits.substring(point + 1);
		if (intPart.length() > intLength) {
			intPart = intPart.substring(0, intLength);
		}
		if (floatPart != null && floatPart.length() > floatLength) {
			floatPart = floatPart.substring(0, floatLength);
		}
		String kept = sign + intPart + (floatPart == null || floatLength <= 0 ? "" : "." + floatPart);
		if (!kept.equals(text)) {
			// setText calls this watcher again with the kept text
			textView.setText(kept);
			if (textView.getEditableText() != null) {
				android.text.Selection.setSelection(textView.getEditableText(), kept.length());
			}
			return;
		}
		if (listener != null) {
			listener.onInput(kept);
		}
	}

	/** Hears the text each time an input is kept. */
	public interface DecimalInputListener {
		void onInput(String text);
	}
}
