package com.rs.dhb.base.callback;

/** The answer of an Alipay payment: its resultStatus ("9000" paid) and memo. */
public interface AlipayCallback {
	void onPayResult(String resultStatus, String memo);
}
