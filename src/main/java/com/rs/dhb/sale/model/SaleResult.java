/*
 * Maps the promotion list answer, whose data is the list itself rather than an object. Every field
 * is kept as a string.
 */
package com.rs.dhb.sale.model;

import java.util.List;

/** The answer of DingHuo/promotionList: the company's promotions. */
public class SaleResult {
	private List<Sale> data;

	public List<Sale> getData() {
		return data;
	}

	public static class Sale {
		private String promotion_id;
		private String promotion_name;
		/** "special" (special price) or "buy_present" (a gift with a purchase). */
		private String promotion_type;
		private String picture_url;
		/**
		 * Both dates are shown as received, and the detail screen joins them as begin 至 end.
		 */
		private String begin_date;
		private String end_date;
		/**
		 * The detail screen displays this status verbatim.
		 */
		private String promotion_status;

		public String getPromotion_id() {
			return promotion_id;
		}

		public String getPromotion_name() {
			return promotion_name;
		}

		public String getPromotion_type() {
			return promotion_type;
		}

		public String getPicture_url() {
			return picture_url;
		}

		public String getBegin_date() {
			return begin_date;
		}

		public String getEnd_date() {
			return end_date;
		}

		public String getPromotion_status() {
			return promotion_status;
		}
	}
}
