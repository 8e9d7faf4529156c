package com.rs.dhb.goods.model;

/** A goods' detail, as the server answers it. */
public class NGoodsDetailResult {
	public NGoodsDetailData data;

	/** The detail's data: the promotion's buying limit, and whether the goods has several specs. */
	public static class NGoodsDetailData {
		public String promotion_limit_msg;
		public boolean isMulti;
	}
}
