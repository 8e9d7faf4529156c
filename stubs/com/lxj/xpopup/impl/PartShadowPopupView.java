package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.core.BasePopupView;

/** Stand-in for XPopup's PartShadowPopupView: a popup hanging from the top of the screen. */
public abstract class PartShadowPopupView extends BasePopupView {
	public PartShadowPopupView(Context context) {
		super(context);
	}

	@Override
	protected int getPopupGravity() {
		return Gravity.TOP;
	}
}
