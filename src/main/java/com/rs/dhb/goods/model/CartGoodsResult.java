package com.rs.dhb.goods.model;

import java.util.List;
import java.util.Map;

/** The answer of DingHuo/cartGoods: the lines of the customer's cart on the server. */
public class CartGoodsResult {
	private List<CartGoods> data;

	public List<CartGoods> getData() {
		return data;
	}

	public static class CartGoods {
		private String goods_id;
		private String options_id;
		private String price_id;
		private String number;
		private String units;
		private String whole_price;
		private String conversion_number;
		/** Stage prices: the price from a number on. */
		private List<Map<String, String>> number_price;

		public String getGoods_id() {
			return goods_id;
		}

		public String getOptions_id() {
			return options_id;
		}

		public String getPrice_id() {
			return price_id;
		}

		public String getNumber() {
			return number;
		}

		public String getUnits() {
			return units;
		}

		public String getWhole_price() {
			return whole_price;
		}

		public String getConversion_number() {
			return conversion_number;
		}

		public List<Map<String, String>> getNumber_price() {
			return number_price;
		}
	}
}
