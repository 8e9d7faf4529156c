/*
 * Parsed reply of one customer's figures. data holds the last login and last order dates, the
 * balance and the discount total, all kept as the text the server sends.
 */
package rs.dhb.manager.home.model;

/** One customer's figures (ClientManager/getClientContentStatistics). */
public class CustomTongJiResult {
	private CustomTongJi data;

	public CustomTongJi getData() {
		return data;
	}

	public static class CustomTongJi {
		private String last_login_date;
		private String last_order_date;
		private String balance;
		/**
		 * Kept as text, so callers format or parse it themselves.
		 */
		private String discount_total;

		public String getLast_login_date() {
			return last_login_date;
		}

		public String getLast_order_date() {
			return last_order_date;
		}

		public String getBalance() {
			return balance;
		}

		public String getDiscount_total() {
			return discount_total;
		}
	}
}
