package com.rs.dhb.order.model;

import java.io.Serializable;
import java.util.List;

/** The attachments of an order or a return. */
public class ExtraFileResult {
	private ExtraFileData data;

	public ExtraFileData getData() {
		return data;
	}

	public static class ExtraFileData {
		private List<EXtraFile> list;

		public List<EXtraFile> getList() {
			return list;
		}
	}

	/** One attachment: its name as uploaded, its URL and its resource id. */
	public static class EXtraFile implements Serializable {
		private String old_name;
		private String file_path;
		private String resource_id;

		public String getOld_name() {
			return old_name;
		}

		public String getFile_path() {
			return file_path;
		}

		public String getResource_id() {
			return resource_id;
		}
	}
}
