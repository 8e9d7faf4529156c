package rs.dhb.manager.home.model;

/** The company's settings for the seller's screens (HomeManager/systemInfo). */
public class ManagerSystemInfoResult {
	private ManagerSystemInfo data;

	public ManagerSystemInfo getData() {
		return data;
	}

	public static class ManagerSystemInfo {
		private OrderSet order_set;
		private CompanyFeature company_feature;

		public OrderSet getOrder_set() {
			return order_set;
		}

		public CompanyFeature getCompany_feature() {
			return company_feature;
		}
	}

	/** Which invoices an order may take ("T" allowed) and their tax points. */
	public static class OrderSet {
		private String plain_invoice;
		private String added_tax_invoice;
		private String plain_invoice_point;
		private String added_tax_invoice_point;

		public String getPlain_invoice() {
			return plain_invoice;
		}

		public String getAdded_tax_invoice() {
			return added_tax_invoice;
		}

		public String getPlain_invoice_point() {
			return plain_invoice_point;
		}

		public String getAdded_tax_invoice_point() {
			return added_tax_invoice_point;
		}
	}

	/** Limits on goods pictures: size in MB, formats (comma list) and the notice shown. */
	public static class CompanyFeature {
		private double image_goods_upload_size_limit;
		private String image_goods_upload_format_limit;
		private String image_goods_upload_notice;

		public double getImage_goods_upload_size_limit() {
			return image_goods_upload_size_limit;
		}

		public String getImage_goods_upload_format_limit() {
			return image_goods_upload_format_limit;
		}

		public String getImage_goods_upload_notice() {
			return image_goods_upload_notice;
		}
	}
}
