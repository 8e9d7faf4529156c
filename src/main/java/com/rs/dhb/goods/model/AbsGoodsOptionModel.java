package com.rs.dhb.goods.model;

/** What every goods option shares: its goods, its price id and the number chosen to buy. */
public abstract class AbsGoodsOptionModel {
	private String goods_id;
	private String price_id;
	private String number;
	private boolean is_multi;

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getPrice_id() {
		return price_id;
	}

	public void setPrice_id(String price_id) {
		this.price_id = price_id;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public boolean isIs_multi() {
		return is_multi;
	}

	public void setIs_multi(boolean is_multi) {
		this.is_multi = is_multi;
	}
}
