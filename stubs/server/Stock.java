package server;

import com.google.gson.JsonObject;

/** The stock service (bff-warehouse): the goods filter of a stock-in or stock-out order (data/stock.json). */
class Stock {
	static void register(StandInServer s) {
		s.rest("/inStock/addFilter", req -> filter(s, req, "inbound_types"));
		s.rest("/outWarehouse/addFilter", req -> filter(s, req, "outbound_types"));
	}

	private static JsonObject filter(StandInServer s, StandInServer.Req req, String types) {
		req.account();
		JsonObject out = new JsonObject();
		out.add("warehouses", s.section("stock", "warehouses"));
		out.add("types", s.section("stock", types));
		return out;
	}
}
