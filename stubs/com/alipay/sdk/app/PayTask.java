package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stands in for the Alipay SDK's PayTask (not served): the Alipay payment service. It answers "not
 * paid" (resultStatus 6001, the payer left) unless a test sets {@link #resultStatus} first.
 */
public class PayTask {
	/** The status the next payment answers: "9000" paid, "6001" left by the payer, "4000" failed. */
	public static String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	/** Pays the signed order string; answers "resultStatus={..};memo={..};result={..}". */
	public String pay(String orderInfo, boolean showLoading) {
		String status = resultStatus;
		resultStatus = "6001";
		String memo = "9000".equals(status) ? "" : "6001".equals(status) ? "用户中途取消" : "支付失败";
		return "resultStatus={" + status + "};memo={" + memo + "};result={" + ("9000".equals(status) ? orderInfo : "") + "}";
	}
}
