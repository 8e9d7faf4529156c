package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.rs.dhb.R;

/**
 * Asks where a picture comes from: the listener gets the click of R.id.picture_camera or
 * R.id.picture_album; cancel closes the dialog.
 */
public class PictureChoiseDialog extends Dialog {
	private final View.OnClickListener listener;
	private int animationStyle;

	public PictureChoiseDialog(Context context, int theme, View.OnClickListener listener) {
		super(context, theme);
		this.listener = listener;
	}

	/** The window animation style it opens and closes with. */
	public void setAnimationStyle(int style) {
		animationStyle = style;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_picture_choise);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
		if (animationStyle != 0) {
			getWindow().setWindowAnimations(animationStyle);
		}
		findViewById(R.id.picture_camera).setOnClickListener(listener);
		findViewById(R.id.picture_album).setOnClickListener(listener);
		findViewById(R.id.picture_cancel).setOnClickListener(v -> dismiss());
	}
}
