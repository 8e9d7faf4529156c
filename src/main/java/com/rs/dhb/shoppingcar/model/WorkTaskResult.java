package com.rs.dhb.shoppingcar.model;

import java.util.List;

/** The work tasks an order can be booked to. */
public class WorkTaskResult {
	public DataBean data;

	public static class DataBean {
		public List<ListBean> list;

		/** A work task: its job, its number and name, the customer billed, and whether it is chosen. */
		public static class ListBean {
			private String job_no;
			private String job_task_no;
			private String job_task_name;
			private String bill_name;
			private boolean selected;

			public String getJob_no() {
				return job_no;
			}

			public String getJob_task_no() {
				return job_task_no;
			}

			public String getJob_task_name() {
				return job_task_name;
			}

			public String getBill_name() {
				return bill_name;
			}

			public boolean isSelected() {
				return selected;
			}
		}
	}
}
