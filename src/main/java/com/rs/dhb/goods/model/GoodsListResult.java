package com.rs.dhb.goods.model;

import java.util.List;

/** The answer of DingHuo/goodsList: the goods matching a search term, a tag or the home page's choice. */
public class GoodsListResult {
	private List<GoodsItem> data;

	public List<GoodsItem> getData() {
		return data;
	}
}
