/*
 * Read-only holder for the goods part of the goods-options answer, reached through
 * NOptionsData.getGoods_order. It has getters only, so its values come from parsing.
 */
package com.rs.dhb.goods.model;

/** The goods an option list belongs to: its name, units and state. */
public class GoodsOrder {
	private String goods_id;
	private String goods_name;
	private String goods_type;
	private String goods_new_type;
	private String base_units;
	private String container_units;
	private String conversion_number;
	private String putaway;
	private String translation;
	private String is_double_sell;
	private String middle_units;
	/**
	 * Numeric values such as this rate and conversion_number stay strings, so callers parse them
	 * themselves.
	 */
	private String base2middle_unit_rate;
	/**
	 * The only field that is not a string; its getter isIs_multi follows the same pattern as
	 * AbsGoodsOptionModel.
	 */
	private boolean is_multi;

	public String getIs_double_sell() {
		return is_double_sell;
	}

	public String getMiddle_units() {
		return middle_units;
	}

	public String getBase2middle_unit_rate() {
		return base2middle_unit_rate;
	}

	public boolean isIs_multi() {
		return is_multi;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_type() {
		return goods_type;
	}

	public String getGoods_new_type() {
		return goods_new_type;
	}

	public String getBase_units() {
		return base_units;
	}

	public String getContainer_units() {
		return container_units;
	}

	public String getConversion_number() {
		return conversion_number;
	}

	public String getPutaway() {
		return putaway;
	}

	public String getTranslation() {
		return translation;
	}
}
