package com.rs.dhb.config;

/** Limits and price formats the screens share. */
public class ConfigHelper {
	/** The most attachments an order or a shipment takes. */
	public static int getOrderSalePictureLimit() {
		return 5;
	}

	/** The company controls stock (its inventory setting inventory_control "Y"): what is out cannot be ordered. */
	public static boolean isInventoryControlled() {
		APPConfigResult.APPConfigData config = com.rs.dhb.base.app.DhbApplication.configData;
		return config != null && config.getInventory_set() != null && "Y".equals(config.getInventory_set().get("inventory_control"));
	}

	/** A price shown as the company's text instead of a number (its price text mode), as it is. */
	public static CharSequence formatPriceTextMode(String text) {
		return text == null ? "" : text;
	}

	/** An amount after the currency sign "¥", the amount at the given text size. */
	public static android.text.SpannableString formatClientMoney(String amount, int dimenRes) {
		android.text.SpannableString money = new android.text.SpannableString("¥" + amount);
		int size = com.rs.dhb.utils.ResUtils.getDimen(dimenRes);
		money.setSpan(new android.text.style.AbsoluteSizeSpan(size), 1, money.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return money;
	}
}
