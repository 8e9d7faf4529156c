package com.rs.dhb.oss;

/** Stand-in for the object-storage SDK's upload item (not served): one local file to put into the bucket. */
public class OssUploadItem {
	private String filePath;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
