package com.rs.dhb.goods.model;

/** One unit a goods sells in (base, middle, container) with its price and the customer's buy price. */
public class MultiUnitsBean {
	public String units;
	public String units_name;
	public String whole_price;
	public String buy_price;
}
