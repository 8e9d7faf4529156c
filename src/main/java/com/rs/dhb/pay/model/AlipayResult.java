/*
 * Holds the parsed Alipay order answer, where data holds para and para carries the signed order
 * fields as strings, each read through a getter named after its JSON key.
 */
package com.rs.dhb.pay.model;

/** The answer of AlipayApi/alipayPay: the signed order fields the Alipay order string is built from. */
public class AlipayResult {
	private AlipayData data;

	public AlipayData getData() {
		return data;
	}

	public static class AlipayData {
		private AlipayPara para;

		public AlipayPara getPara() {
			return para;
		}
	}

	public static class AlipayPara {
		/**
		 * There are no setters or constructors, so only a mapper that writes fields directly can
		 * fill these. The field names must stay equal to the answer's keys, snake case included.
		 */
		private String body, notify_url, out_trade_no, partner, payment_type, seller_id, service,
				subject, total_fee, sign, sign_type;

		public String getBody() {
			return body;
		}

		public String getNotify_url() {
			return notify_url;
		}

		public String getOut_trade_no() {
			return out_trade_no;
		}

		public String getPartner() {
			return partner;
		}

		public String getPayment_type() {
			return payment_type;
		}

		public String getSeller_id() {
			return seller_id;
		}

		public String getService() {
			return service;
		}

		public String getSubject() {
			return subject;
		}

		public String getTotal_fee() {
			return total_fee;
		}

		public String getSign() {
			return sign;
		}

		public String getSign_type() {
			return sign_type;
		}
	}
}
