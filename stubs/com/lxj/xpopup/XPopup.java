package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.c.i;
import com.lxj.xpopup.core.BasePopupView;

/** Stand-in for XPopup's builder, under the names the app calls. */
public class XPopup {
	public static class Builder {
		private i callback;
		private boolean dismissOnTouchOutside = true;

		public Builder(Context context) {
		}

		/** The callback told when the popup closes. */
		public Builder setPopupCallback(i callback) {
			this.callback = callback;
			return this;
		}

		/** Whether a touch outside the popup closes it. */
		public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
			this.dismissOnTouchOutside = dismissOnTouchOutside;
			return this;
		}

		/** Takes the popup to show, with this builder's settings. */
		public BasePopupView build(BasePopupView popup) {
			popup.setup(callback, dismissOnTouchOutside);
			return popup;
		}
	}
}
