package com.rs.dhb.tools.okhttp.response;

import java.math.BigDecimal;

/** The cloud funds account's balance, and whether it may pay. */
public class CloudFundsAccountBalanceResp {
	private Boolean pay;
	private BigDecimal balance;

	public Boolean isPay() {
		return pay;
	}

	public BigDecimal getBalance() {
		return balance;
	}
}
