package com.rs.dhb.order.bean;

/** A file being attached to an order: its name and its upload state (1 waiting, 2 done, 3 failed). */
public class OrderUploadBean {
	private String fileName;
	private int uploadState;

	public OrderUploadBean(String fileName, int uploadState) {
		this.fileName = fileName;
		this.uploadState = uploadState;
	}

	public String getFileName() {
		return fileName;
	}

	public int getUploadState() {
		return uploadState;
	}
}
