package com.rs.dhb.shoppingcar.model;

import java.io.Serializable;

/** The answer of a submitted cart: the new order, handed to the pay screen as "payData". */
public class CartRerurnBackResult {
	private ReturnData data;

	public ReturnData getData() {
		return data;
	}

	public static class ReturnData implements Serializable {
		private String orders_num;
		private String discount_total;
		private String is_red;
		private String red_describle;

		public String getOrders_num() {
			return orders_num;
		}

		public String getDiscount_total() {
			return discount_total;
		}

		public String getIs_red() {
			return is_red;
		}

		public String getRed_describle() {
			return red_describle;
		}
	}
}
