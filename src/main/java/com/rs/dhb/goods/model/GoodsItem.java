package com.rs.dhb.goods.model;

/** One goods of a list (goods list, home page recommendations), as the server lists it. */
public class GoodsItem {
	private String goods_id;
	private String options_id;
	private String goods_name;
	private String goods_model;
	private String goods_picture;
	private boolean has_picture;
	private String goods_type;
	private String promotion_type;
	private String options;
	private String price_count;
	private String base_units;
	private String whole_price;
	private String is_out_of_stock;
	private String in_cart;
	/** Filled on the phone: the number of this goods in the local cart, and its units. */
	private String number;
	private String units;
	/** A tip on a goods of one spec (a limit, a special offer), and whether it has several specs. */
	private String specialTipMsg;
	private boolean isMultiple;

	/** The promotion a goods takes part in. */
	public static class GoodsPromotion {
		private String promotion_id;
		private String promotion_name;

		public String getPromotion_id() {
			return promotion_id;
		}

		public String getPromotion_name() {
			return promotion_name;
		}
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getOptions_id() {
		return options_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_model() {
		return goods_model;
	}

	public String getGoods_picture() {
		return goods_picture;
	}

	public boolean isHasPicture() {
		return has_picture;
	}

	public String getGoods_type() {
		return goods_type;
	}

	public String getPromotion_type() {
		return promotion_type;
	}

	public String getOptions() {
		return options;
	}

	public String getPrice_count() {
		return price_count;
	}

	public String getBase_units() {
		return base_units;
	}

	public String getWhole_price() {
		return whole_price;
	}

	public String getIs_out_of_stock() {
		return is_out_of_stock;
	}

	public String getIn_cart() {
		return in_cart;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getUnits() {
		return units;
	}

	public void setUnits(String units) {
		this.units = units;
	}

	public String getSpecialTipMsg() {
		return specialTipMsg;
	}

	public boolean isMultiple() {
		return isMultiple;
	}
}
