package com.rs.dhb.goods.model;

/** One price tag of a goods: its kind, the price, and the texts shown with it. */
public class PriceTagItem {
	public PriceType type;
	public String price;
	public String extra;
	public String chosenUnit;
	public String offerUnit;

	public enum PriceType {
		NORMAL_PRICE, CUSTOM_TEXT, SPECIAL_PRICE, ORG_PRICE, OFFER_PRICE, SMALL_PRICE_TIPS_TAG
	}
}
