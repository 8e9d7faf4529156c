/*
 * Holds the getAppConfig answer as fields filled from JSON, reached through data. APPConfigData is
 * a java.util.Observable, and setCart_count is its only notifying setter: it passes the new count
 * string to each observer's update, which is how a CartCountObserver added with addObserver sees
 * changes. Every other setter, and any field filled without its setter, changes silently.
 */
package com.rs.dhb.config;

import java.util.Map;
import java.util.Observable;

/** The answer of DingHuo/getAppConfig: the company's settings for the signed-in customer. */
public class APPConfigResult {
	/**
	 * Null when the answer carries no data object.
	 */
	private APPConfigData data;

	public APPConfigData getData() {
		return data;
	}

	/** The settings; observers (the cart badge) hear of each change of the cart count. */
	public static class APPConfigData extends Observable {
		private String accounts_id;
		private String accounts_name;
		/**
		 * A string as the server sends it; observers receive it unparsed.
		 */
		private String cart_count;
		private String clearing_form;
		private String clients_id;
		private String company_id;
		private String company_name;
		/**
		 * Keyed settings; in inventory_set, inventory_control "Y" turns stock control on (see
		 * ConfigHelper).
		 */
		private Map<String, String> goods_set;
		private Map<String, String> inventory_set;
		private String is_more;
		private OpenSet open_set;
		private Map<String, String> order_set;

		public String getAccounts_id() {
			return accounts_id;
		}

		public void setAccounts_id(String accounts_id) {
			this.accounts_id = accounts_id;
		}

		public String getAccounts_name() {
			return accounts_name;
		}

		public void setAccounts_name(String accounts_name) {
			this.accounts_name = accounts_name;
		}

		public String getCart_count() {
			return cart_count;
		}

		public void setCart_count(String cart_count) {
			this.cart_count = cart_count;
			// Must come first: notifyObservers does nothing unless the object is marked changed,
			// and it clears the mark afterwards, so each call notifies exactly once.
			setChanged();
			// Runs the observers synchronously on the calling thread; even a count equal to the
			// old one notifies.
			notifyObservers(cart_count);
		}

		public String getClearing_form() {
			return clearing_form;
		}

		public void setClearing_form(String clearing_form) {
			this.clearing_form = clearing_form;
		}

		public String getClients_id() {
			return clients_id;
		}

		public void setClients_id(String clients_id) {
			this.clients_id = clients_id;
		}

		public String getCompany_id() {
			return company_id;
		}

		public void setCompany_id(String company_id) {
			this.company_id = company_id;
		}

		public String getCompany_name() {
			return company_name;
		}

		public void setCompany_name(String company_name) {
			this.company_name = company_name;
		}

		public Map<String, String> getGoods_set() {
			return goods_set;
		}

		public void setGoods_set(Map<String, String> goods_set) {
			this.goods_set = goods_set;
		}

		public Map<String, String> getInventory_set() {
			return inventory_set;
		}

		public void setInventory_set(Map<String, String> inventory_set) {
			this.inventory_set = inventory_set;
		}

		public String getIs_more() {
			return is_more;
		}

		public void setIs_more(String is_more) {
			this.is_more = is_more;
		}

		public OpenSet getOpen_set() {
			return open_set;
		}

		public void setOpen_set(OpenSet open_set) {
			this.open_set = open_set;
		}

		public Map<String, String> getOrder_set() {
			return order_set;
		}

		public void setOrder_set(Map<String, String> order_set) {
			this.order_set = order_set;
		}
	}

	/** What the customer may see: the goods ("T" loads the cart) and their prices. */
	public static class OpenSet {
		/**
		 * OpenSet has no setters, so its values come only from parsing.
		 */
		private String client_view_goods;
		private String client_view_goods_price;

		public String getClient_view_goods() {
			return client_view_goods;
		}

		public String getClient_view_goods_price() {
			return client_view_goods_price;
		}
	}
}
