package rs.dhb.manager.home.model;

import java.io.Serializable;

/** A customer of the seller, as the seller's screens hand it on. */
public class CommonMCustom implements Serializable {
	public String client_id;
	public String client_name;

	public String getClient_id() {
		return client_id;
	}
}
