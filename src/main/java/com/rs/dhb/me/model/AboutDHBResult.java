/*
 * Holds the parsed answer as one data object whose fields all stay strings as sent, the package
 * size and force-update flag included, so any reader must parse or compare them itself.
 */
package com.rs.dhb.me.model;

/** The answer of DingHuo/aboutDHB: the app's newest version and where to get it. */
public class AboutDHBResult {
	private AboutDHBData data;

	public AboutDHBData getData() {
		return data;
	}

	public static class AboutDHBData {
		private String new_version;
		private String package_url;
		private String package_size;
		private String update_content;
		private String is_force_update;

		public String getNew_version() {
			return new_version;
		}

		public String getPackage_url() {
			return package_url;
		}

		public String getPackage_size() {
			return package_size;
		}

		public String getUpdate_content() {
			return update_content;
		}

		public String getIs_force_update() {
			return is_force_update;
		}
	}
}
