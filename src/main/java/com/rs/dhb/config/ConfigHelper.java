package com.rs.dhb.config;

/** Limits the screens share. */
public class ConfigHelper {
	/** The most attachments an order or a shipment takes. */
	public static int getOrderSalePictureLimit() {
		return 5;
	}
}
