package com.lxj.xpopup.c;

import com.lxj.xpopup.core.BasePopupView;

/** Stand-in for XPopup's SimpleCallback, under the name the app calls: onDismiss() runs when the popup closed. */
public abstract class i {
	public void onDismiss(BasePopupView popupView) {
	}
}
