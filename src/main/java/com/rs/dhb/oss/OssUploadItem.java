package com.rs.dhb.oss;

/** One local picture to put into the object storage. */
public class OssUploadItem {
	private String filePath;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
