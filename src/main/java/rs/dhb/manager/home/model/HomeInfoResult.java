package rs.dhb.manager.home.model;

/** The seller's home figures (HomeManager/homeInfo): orders of today, the last 7 and the last 30 days. */
public class HomeInfoResult {
	private HomeInfoData data;

	public HomeInfoData getData() {
		return data;
	}

	public static class HomeInfoData {
		private HomeInfo day;
		private HomeInfo week;
		private HomeInfo month;

		public HomeInfo getDay() {
			return day;
		}

		public HomeInfo getWeek() {
			return week;
		}

		public HomeInfo getMonth() {
			return month;
		}
	}

	/** One period's figures. */
	public static class HomeInfo {
		public String order_count;
		public String order_total;
		public String client_count;
	}
}
