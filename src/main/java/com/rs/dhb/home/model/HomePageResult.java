package com.rs.dhb.home.model;

import java.util.List;

/** The answer of DingHuo/homePage: the home page's banners. */
public class HomePageResult {
	private List<HomePageBanner> data;

	public List<HomePageBanner> getData() {
		return data;
	}

	/** A banner: its picture, and what a tap opens (url_type 2: the goods of tags_id, 1: the page url). */
	public static class HomePageBanner {
		private String img;
		private String url_type;
		private String tags_id;
		private String title;
		private String url;

		public String getImg() {
			return img;
		}

		public String getUrl_type() {
			return url_type;
		}

		public String getTags_id() {
			return tags_id;
		}

		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}
	}
}
