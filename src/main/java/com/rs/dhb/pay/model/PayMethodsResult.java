/*
 * Holds the parsed pay-method list, where data carries the methods and the balance. Each
 * PayMethods holds the server's fields as strings, plus screen-side fields that the code sets
 * after parsing. Setters exist for both kinds, so one object serves as a list item and as the
 * choice passed on.
 */
package com.rs.dhb.pay.model;

import java.util.List;

/** The answer of DingHuo/paytypeList: the pay methods and the client's balance. */
public class PayMethodsResult {
	private PayMethodsData data;

	public PayMethodsData getData() {
		return data;
	}

	public static class PayMethodsData {
		private List<PayMethods> paytype;
		/**
		 * The balance arrives as a number, unlike PayMethods.money, which stays a String.
		 */
		private double money;

		public List<PayMethods> getPaytype() {
			return paytype;
		}

		public double getMoney() {
			return money;
		}
	}

	/** One pay method; the screen adds its icon, selection, and the order and amount it pays. */
	public static class PayMethods {
		private String paytype;
		private String paytype_value;
		private String is_recom;
		private String is_manager;
		private String is_client;
		/**
		 * This is kept as the server's text, and nothing in this class parses it into a number.
		 */
		private String money;
		private String desc;
		/**
		 * Java serialization and Gson's default settings skip transient fields. A parser using
		 * those settings leaves these at 0, false or null until the screen sets them.
		 */
		private transient int imgIcon;
		private transient boolean selected;
		private transient Object extras;
		private transient String ordersNum;
		private transient String shouldPay;

		public String getPaytype() {
			return paytype;
		}

		public void setPaytype(String paytype) {
			this.paytype = paytype;
		}

		public String getPaytype_value() {
			return paytype_value;
		}

		public void setPaytype_value(String paytype_value) {
			this.paytype_value = paytype_value;
		}

		public String getIs_recom() {
			return is_recom;
		}

		public void setIs_recom(String is_recom) {
			this.is_recom = is_recom;
		}

		public String getIs_manager() {
			return is_manager;
		}

		public void setIs_manager(String is_manager) {
			this.is_manager = is_manager;
		}

		public String getIs_client() {
			return is_client;
		}

		public void setIs_client(String is_client) {
			this.is_client = is_client;
		}

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public String getDesc() {
			return desc;
		}

		public int getImgIcon() {
			return imgIcon;
		}

		public void setImgIcon(int imgIcon) {
			this.imgIcon = imgIcon;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public Object getExtras() {
			return extras;
		}

		public void setExtras(Object extras) {
			this.extras = extras;
		}

		public String getOrdersNum() {
			return ordersNum;
		}

		public void setOrdersNum(String ordersNum) {
			this.ordersNum = ordersNum;
		}

		public String getShouldPay() {
			return shouldPay;
		}

		public void setShouldPay(String shouldPay) {
			this.shouldPay = shouldPay;
		}
	}
}
