package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;

/**
 * What the web pages' bridge opens, in the server stand-in: the seller's orders of a customer, by pay
 * state and search text, and the buyer's own orders (data/mhome.json); the goods categories.
 */
class Web {
	static void register(StandInServer s) {
		// pay_status: one state, or several comma separated; search_content within the number or the customer's name
		s.action("OrderManager", "getOrderList", req -> {
			JsonObject account = req.account();
			String pay = req.str("pay_status"), search = req.str("search_content"), client = req.str("client_id");
			JsonArray found = new JsonArray();
			for (JsonElement e : s.section("mhome", "orders").getAsJsonArray()) {
				JsonObject o = e.getAsJsonObject();
				if (o.get("company_id").equals(account.get("company_id"))
						&& (MHome.empty(pay) || Arrays.asList(pay.split(",")).contains(o.get("pay_status").getAsString()))
						&& MHome.matches(search, o.get("orders_num").getAsString() + o.get("client_name").getAsString(), true)
						&& MHome.matches(client, o.get("client_id").getAsString(), false)) {
					found.add(o);
				}
			}
			JsonObject out = new JsonObject();
			out.add("list", found);
			out.addProperty("count", String.valueOf(found.size()));
			out.add("company_id", account.get("company_id"));
			return out;
		});
		// the company's goods categories (data/goods.json)
		s.action("DingHuo", "categoryList", req -> {
			req.account();
			return s.section("goods", "categories");
		});
		// the buyer's own orders, each with the name of its pay state
		s.action("DingHuo", "orderList", req -> {
			JsonObject account = req.account();
			JsonArray out = new JsonArray();
			for (JsonElement e : s.section("mhome", "orders").getAsJsonArray()) {
				JsonObject o = e.getAsJsonObject().deepCopy();
				if (o.get("company_id").equals(account.get("company_id")) && o.get("client_id").equals(account.get("client_id"))) {
					o.addProperty("pay_status_name", PAY_STATES.get(o.get("pay_status").getAsString()));
					out.add(o);
				}
			}
			return out;
		});
	}

	private static final Map<String, String> PAY_STATES = Map.of("paid", "已付款", "part", "部分付款", "unpaid", "未付款");
}
