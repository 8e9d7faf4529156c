package com.rs.dhb.goods.model;

import java.util.List;

/** The answer of DingHuo/getSeoList: the hot search terms. */
public class SearchContentResult {
	private List<String> data;

	public List<String> getData() {
		return data;
	}
}
