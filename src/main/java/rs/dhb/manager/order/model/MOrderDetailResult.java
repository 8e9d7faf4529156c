/*
 * Holds the order detail answer. data carries the order's number, customer, total, status, date
 * and invoice, all as strings. MInvoiceInfo is both read from the answer and filled by the invoice
 * form to be sent back.
 */
package rs.dhb.manager.order.model;

/** One order (OrderManager/getOrderDetail) with its invoice. */
public class MOrderDetailResult {
	private MOrderDetail data;

	public MOrderDetail getData() {
		return data;
	}

	/**
	 * Public fields that the detail screen reads directly; client_id opens the customer, and
	 * invoice may be null.
	 */
	public static class MOrderDetail {
		public String orders_id;
		public String orders_num;
		public String client_id;
		public String client_name;
		public String order_total;
		public String status_name;
		public String create_date;
		public MInvoiceInfo invoice;
	}

	/** The invoice of an order: type F (none), P (plain) or Z (VAT) and its fields. */
	public static class MInvoiceInfo {
		/**
		 * Each field is a plain string with a getter and setter, so the object can be filled from
		 * JSON and from the form alike.
		 */
		private String invoice_type;
		private String invoice_title;
		private String invoice_content;
		private String bank;
		private String bank_account;
		private String taxpayer_number;

		public String getInvoice_type() {
			return invoice_type;
		}

		public void setInvoice_type(String invoice_type) {
			this.invoice_type = invoice_type;
		}

		public String getInvoice_title() {
			return invoice_title;
		}

		public void setInvoice_title(String invoice_title) {
			this.invoice_title = invoice_title;
		}

		public String getInvoice_content() {
			return invoice_content;
		}

		public void setInvoice_content(String invoice_content) {
			this.invoice_content = invoice_content;
		}

		public String getBank() {
			return bank;
		}

		public void setBank(String bank) {
			this.bank = bank;
		}

		public String getBank_account() {
			return bank_account;
		}

		public void setBank_account(String bank_account) {
			this.bank_account = bank_account;
		}

		public String getTaxpayer_number() {
			return taxpayer_number;
		}

		public void setTaxpayer_number(String taxpayer_number) {
			this.taxpayer_number = taxpayer_number;
		}
	}
}
