package rs.dhb.manager.custom.model;

import rs.dhb.manager.home.model.CommonMCustom;

/** A customer's details as the server answers them. */
public class MCustomDetailResult {
	public MCustomDetailData data;

	/** The customer with its staff members (its own and the default one of its orders) and last order. */
	public static class MCustomDetailData extends CommonMCustom {
		public String default_staff_id;
		public String default_staff_name;
		public String staff_id;
		public String staff_name;
		public String last_order_at;
		public String last_order_date;
	}
}
