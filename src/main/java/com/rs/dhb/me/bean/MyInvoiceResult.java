/*
 * Holds the parsed getList answer: data wraps a list of invoices, each with its id, type, title,
 * bank, bank account and taxpayer number as the server names them.
 */
package com.rs.dhb.me.bean;

import java.util.List;

/** A client's saved invoices of one type (FinanceInfo/getList). */
public class MyInvoiceResult {
	private MyInvoiceData data;

	public MyInvoiceData getData() {
		return data;
	}

	public static class MyInvoiceData {
		public List<MyInvoice> list;
	}

	public static class MyInvoice {
		public String invoice_id;
		public String invoice_type;
		public String invoice_title;
		public String bank;
		public String bank_account;
		public String taxpayer_number;
	}
}
