package com.rs.dhb.tools.okhttp.response;

/** A customer's last purchase of a goods (empty when it never bought it). */
public class LastPurchaseRecordResp {
	private String client_id;
	private String goods_id;
	private String orders_date;
	private String number;

	public String getClient_id() {
		return client_id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getOrders_date() {
		return orders_date;
	}

	public String getNumber() {
		return number;
	}
}
