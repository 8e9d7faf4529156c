package com.rs.dhb.order.model;

import java.util.List;

/** The answer of DingHuo/orderList: the buyer's orders. */
public class OrderListResult {
	private List<Order> data;

	public List<Order> getData() {
		return data;
	}

	/** One order: its number, amount and pay state. */
	public static class Order {
		public String orders_num;
		public String order_total;
		public String pay_status_name;
	}
}
