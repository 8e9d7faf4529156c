package com.rs.dhb.goods.model;

/** A goods inside a combination goods, with how many of it one combination holds. */
public class GroupGoodsItem {
	public String goods_name;
	public String number;
}
