package rs.dhb.manager.home.model;

/** A customer's qualification (licence and the like): its name, number, validity and whether it lets the customer order. */
public class ClientQualification {
	private String code_name;
	private String content;
	public String start_date;
	public String end_date;
	private String is_control_order;

	public String getCode_name() {
		return code_name;
	}

	public String getContent() {
		return content;
	}

	public String is_control_order() {
		return is_control_order;
	}
}
