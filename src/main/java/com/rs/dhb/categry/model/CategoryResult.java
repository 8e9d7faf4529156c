package com.rs.dhb.categry.model;

import java.util.List;

/** The answer of DingHuo/categoryList: the company's goods categories. */
public class CategoryResult {
	private List<CategoryItem> data;

	public List<CategoryItem> getData() {
		return data;
	}

	/** One category: its id and name. */
	public class CategoryItem {
		public String category_id;
		public String category_name;
	}
}
