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
			JsonObject out = new JsonObject();
			out.add("listsData", StandInServer.page(all, page, step));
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
		s.action("ClientManager", "getClientList", req -> {
			req.account();
			return s.section("ordering", "clients");
		});
		s.action("Admin/AdminCartGoods", "cartList", req -> {
			req.account();
			return cart(s, req.str("client_id"));
		});
		// goods to add to an order, by search term in the name: each with its first spec
		s.action("Admin/AdminGoods", "onLineGoodsList", req -> {
			req.account();
			String search = req.str("search") == null ? "" : req.str("search");
			JsonArray out = new JsonArray();
			for (JsonElement e : s.section("goods", "list").getAsJsonArray()) {
				JsonObject g = e.getAsJsonObject();
				if (g.get("goods_name").getAsString().contains(search)) {
					JsonObject o = option(g, g.getAsJsonArray("options").get(0).getAsJsonObject());
					o.add("goods_name", g.get("goods_name"));
					o.add("units", g.get("base_units"));
					out.add(o);
				}
			}
			return out;
		});
		// the specs of a multi-spec goods
		s.action("Admin/AdminCartGoods", "addCartPopOld", req -> {
			req.account();
			JsonObject g = goods(s, req.str("goods_id"), null);
			JsonArray options = new JsonArray();
			for (JsonElement o : g.getAsJsonArray("options")) {
				options.add(option(g, o.getAsJsonObject()));
			}
			JsonObject second = new JsonObject();
			second.add(g.get("goods_model").getAsString(), options);
			JsonObject out = new JsonObject();
			out.add("goods_order", order(g));
			out.add("second_option", second);
			return out;
		});
		// the price of one spec, with its goods and the goods a combination holds (named from their goods)
		s.action("Admin/AdminCartGoods", "pricePop", req -> {
			req.account();
			JsonObject g = goods(s, null, req.str("price_id"));
			JsonObject out = new JsonObject();
			out.add("goods_info", order(g));
			out.add("price_info", option(g, spec(g, req.str("price_id"))));
			JsonArray group = new JsonArray();
			for (JsonElement e : g.has("group_goods") ? g.getAsJsonArray("group_goods") : new JsonArray()) {
				JsonObject item = e.getAsJsonObject().deepCopy();
				item.add("goods_name", goods(s, item.get("goods_id").getAsString(), null).get("goods_name"));
				group.add(item);
			}
			out.add("group_goods_list", group);
			return out;
		});
		// specs into the customer's cart: cart_add "T" sets the cart's numbers, else they add to them; 0 drops a line
		s.action("Admin/AdminCartGoods", "submitCartGoods", req -> {
			req.account();
			JsonArray cart = cart(s, req.str("client_id"));
			JsonArray lines = req.val.getAsJsonArray("goods");
			if (lines == null || lines.size() == 0) {
				throw new StandInServer.Refused(400, "请选择商品");
			}
			for (JsonElement e : lines) {
				JsonObject line = e.getAsJsonObject();
				String priceId = line.get("price_id").getAsString();
				JsonObject g = goods(s, null, priceId), o = spec(g, priceId), row = null;
				for (JsonElement c : cart) {
					row = priceId.equals(c.getAsJsonObject().get("price_id").getAsString()) ? c.getAsJsonObject() : row;
				}
				double number = Double.parseDouble(line.get("number").getAsString())
						+ (row == null || "T".equals(req.str("cart_add")) ? 0 : row.get("number").getAsDouble());
				if (row != null) {
					cart.remove(row);
				}
				if (number > 0) {
					row = option(g, o);
					row.add("goods_name", g.get("goods_name"));
					JsonElement u = line.get("units");
					String units = u != null && !u.isJsonNull() && g.has(u.getAsString()) ? u.getAsString() : "base_units";
					row.add("units", g.get(units));
					row.addProperty("number", number == Math.floor(number) ? String.valueOf((long) number) : String.valueOf(number));
					cart.add(row);
				}
			}
			JsonObject out = new JsonObject();
			out.addProperty("cart_count", cart.size());
			return out;
		});
		// the customer's last purchase of a goods (and spec), or none
		s.rest("/purchaseRecord/lastClientGoodsPurchaseRecord", req -> {
			req.account();
			JsonObject last = null;
			for (JsonElement e : s.section("ordering", "purchases").getAsJsonArray()) {
				JsonObject p = e.getAsJsonObject();
				if (p.get("client_id").getAsString().equals(req.str("client_id")) && p.get("goods_id").getAsString().equals(req.str("goods_id"))
						&& (req.str("options_id") == null || p.get("options_id").getAsString().equals(req.str("options_id")))
						&& (last == null || p.get("orders_date").getAsString().compareTo(last.get("orders_date").getAsString()) > 0)) {
					last = p;
				}
			}
			return last;
		});
	}

	/** The goods of this id, or the one with a spec of this price id. */
	static JsonObject goods(StandInServer s, String goodsId, String priceId) {
		for (JsonElement e : s.section("goods", "list").getAsJsonArray()) {
			JsonObject g = e.getAsJsonObject();
			if (g.get("goods_id").getAsString().equals(goodsId) || (priceId != null && spec(g, priceId) != null)) {
				return g;
			}
		}
		throw new StandInServer.Refused(404, "商品不存在");
	}

	static JsonObject spec(JsonObject g, String priceId) {
		for (JsonElement o : g.getAsJsonArray("options")) {
			if (o.getAsJsonObject().get("price_id").getAsString().equals(priceId)) {
				return o.getAsJsonObject();
			}
		}
		return null;
	}

	/** The goods as the spec dialogs take it: names, units, type marks, whether it has several specs. */
	static JsonObject order(JsonObject g) {
		JsonObject out = new JsonObject();
		for (String k : new String[]{"goods_id", "goods_name", "base_units", "container_units", "conversion_number"}) {
			out.add(k, g.get(k));
		}
		out.addProperty("goods_type", Home.goodsType(g));
		out.addProperty("putaway", g.has("putaway") ? g.get("putaway").getAsString() : "T");
		out.addProperty("is_multi", g.getAsJsonArray("options").size() > 1);
		return out;
	}

	/** A spec with its goods id. */
	static JsonObject option(JsonObject g, JsonObject o) {
		JsonObject out = o.deepCopy();
		out.add("goods_id", g.get("goods_id"));
		out.addProperty("is_multi", g.getAsJsonArray("options").size() > 1);
		return out;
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
