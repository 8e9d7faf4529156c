package rs.dhb.manager.order.model;

import java.util.List;

/** A page of orders (OrderManager/getAffOrderList): the rows, the count of all that match, the caller's company. */
public class OrderListModel {
	private OrderListData data;

	public OrderListData getData() {
		return data;
	}

	public static class OrderListData {
		private List<OrderList> list;
		private String count;
		private String company_id;

		public List<OrderList> getList() {
			return list;
		}

		public String getCount() {
			return count;
		}

		public String getCompany_id() {
			return company_id;
		}
	}

	/** One order row. */
	public static class OrderList {
		public String orders_id;
		public String orders_num;
		public String company_id;
		public String company_name;
		public String client_name;
		public String order_total;
		public String status_name;
		public String create_date;
	}
}
