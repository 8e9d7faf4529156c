package com.rs.dhb.redpack.model;

/** The answer of a received red pack: whether the WeChat account follows the service account, and its name. */
public class RedPackReceiveSuccessResult {
	private RedPackData data;

	public RedPackData getData() {
		return data;
	}

	public static class RedPackData {
		private String is_follow;
		private String nickname;

		public String getIs_follow() {
			return is_follow;
		}

		public String getNickname() {
			return nickname;
		}
	}
}
