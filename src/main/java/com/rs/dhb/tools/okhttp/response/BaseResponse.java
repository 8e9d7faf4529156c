package com.rs.dhb.tools.okhttp.response;

/** The answer of a REST service: code 200 with data, or another code with a message. */
public class BaseResponse<T> {
	private Integer code;
	private String message;
	private T data;

	public Integer getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public T getData() {
		return data;
	}
}
