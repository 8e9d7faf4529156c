package com.lxj.xpopup.c;

import com.lxj.xpopup.core.BasePopupView;

/** Stand-in for XPopup's SimpleCallback, under the name the app calls: h() runs when the popup closed. */
public abstract class i {
	public void h(BasePopupView popupView) {
	}
}
