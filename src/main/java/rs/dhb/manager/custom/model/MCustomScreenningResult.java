package rs.dhb.manager.custom.model;

/** Choices of the seller's customer filters. */
public class MCustomScreenningResult {
	/** One choice: its label and the value sent for it (null for "all"). */
	public static class MNameValue {
		private String name;
		private String value;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
