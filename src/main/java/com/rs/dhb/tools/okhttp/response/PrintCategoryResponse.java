package com.rs.dhb.tools.okhttp.response;

import java.util.List;

/** The print service's categories: what a template prints (an order, a stock-in, ...). */
public class PrintCategoryResponse {
	public List<PrintCategoryModel> printGroup;

	public static class PrintCategoryModel {
		public String id;
		public String printObject;
		private boolean selected;

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}
}
