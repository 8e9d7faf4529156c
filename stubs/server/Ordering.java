package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The seller's ordering for a customer in the server stand-in: staff, the customer's cart, spec prices, last purchases (data/ordering.json). */
class Ordering {
	static void register(StandInServer s) {
		// the company's staff a page at a time (page_id from 1, step a page)
		s.action("Admin/AdminStaff", "getOnLineStaffList", req -> {
			req.account();
			JsonArray all = s.section("ordering", "staff").getAsJsonArray();
			int page = num(req.str("page_id"), 1), step = num(req.str("step"), 20);
			JsonArray list = new JsonArray();
			for (int i = (page - 1) * step; i < Math.min(all.size(), page * step); i++) {
				list.add(all.get(i));
			}
			JsonObject out = new JsonObject();
			out.add("listsData", list);
			out.addProperty("hasNextPage", page * step < all.size() ? 1 : 0);
			out.addProperty("lastPageId", page);
			return out;
		});
		// a customer's details, by base_client_id
		s.action("ClientManager", "getClientContent", req -> {
			req.account();
			for (JsonElement c : s.section("ordering", "clients").getAsJsonArray()) {
				if (c.getAsJsonObject().get("client_id").getAsString().equals(req.str("base_client_id"))) {
					return c;
				}
			}
			return null;
		});
		s.action("Admin/AdminCartGoods", "cartList", req -> {
			req.account();
			return cart(s, req.str("client_id"));
		});
	}

	/** The customer's cart (data/ordering.json carts, by client_id). */
	static JsonArray cart(StandInServer s, String clientId) {
		JsonObject carts = s.section("ordering", "carts").getAsJsonObject();
		if (clientId == null || !carts.has(clientId)) {
			throw new StandInServer.Refused(400, "客户不存在");
		}
		return carts.getAsJsonArray(clientId);
	}

	static int num(String text, int otherwise) {
		return text == null || text.isEmpty() ? otherwise : Integer.parseInt(text);
	}
}
