package com.rs.dhb.config;

/** Limits the screens share. */
public class ConfigHelper {
	/** The most attachments an order or a shipment takes. */
	public static int getOrderSalePictureLimit() {
		return 5;
	}

	/** The company controls stock (its inventory setting inventory_control "Y"): what is out cannot be ordered. */
	public static boolean mInventoryControl() {
		APPConfigResult.APPConfigData config = com.rs.dhb.base.app.DhbApplication.configData;
		return config != null && config.getInventory_set() != null && "Y".equals(config.getInventory_set().get("inventory_control"));
	}
}
