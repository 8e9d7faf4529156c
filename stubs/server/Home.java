package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.StringJoiner;

/**
 * The buyer's home page of the server stand-in (data/home.json, goods of data/goods.json): the
 * company's config for the customer, the app's newest version, banners, promotions, the goods
 * lists, a goods' options, and the customer's cart on the server.
 */
class Home {
	static void register(StandInServer s) {
		s.action("DingHuo", "getAppConfig", req -> {
			JsonObject account = req.account();
			if (!"client".equals(account.get("type").getAsString())) {
				throw new StandInServer.Refused(403, "非客户账号");
			}
			JsonObject config = s.section("home", "config").getAsJsonObject().deepCopy();
			config.add("accounts_id", account.get("accounts_id"));
			config.add("accounts_name", account.get("name"));
			config.add("clients_id", account.get("client_id"));
			config.add("company_id", account.get("company_id"));
			double count = 0;
			for (Map.Entry<String, JsonElement> line : cart(s, account.get("accounts_id").getAsString()).entrySet()) {
				count += line.getValue().getAsJsonObject().get("number").getAsDouble();
			}
			config.addProperty("cart_count", String.valueOf((int) count));
			return config;
		});
		s.action("DingHuo", "aboutDHB", req -> {
			JsonObject about = s.section("home", "about").getAsJsonObject().deepCopy();
			about.addProperty("package_url", s.url() + about.get("package_url").getAsString());
			return about;
		});
		s.action("DingHuo", "homePage", req -> {
			req.account();
			JsonArray banners = s.section("home", "banners").getAsJsonArray().deepCopy();
			for (JsonElement b : banners) {
				JsonObject banner = b.getAsJsonObject();
				for (String k : new String[]{"img", "url"}) {
					if (!banner.get(k).getAsString().isEmpty()) {
						banner.addProperty(k, s.url() + banner.get(k).getAsString());
					}
				}
			}
			return banners;
		});
		// all promotions, or the one of promotion_id
		s.action("DingHuo", "promotionList", req -> {
			req.account();
			String id = req.str("promotion_id");
			JsonArray out = new JsonArray();
			for (JsonElement e : s.section("home", "promotions").getAsJsonArray()) {
				JsonObject p = e.getAsJsonObject().deepCopy();
				if (id == null || id.equals(p.get("promotion_id").getAsString())) {
					p.remove("goods_ids");
					out.add(p);
				}
			}
			return out;
		});
		s.action("DingHuo", "cartGoods", req -> {
			JsonArray out = new JsonArray();
			for (Map.Entry<String, JsonElement> line : cart(s, req.account().get("accounts_id").getAsString()).entrySet()) {
				out.add(line.getValue());
			}
			return out;
		});
		// sets the numbers of the lines sent (0 removes a line); answers the new cart count
		s.action("DingHuo", "submitCart", req -> {
			JsonObject cart = cart(s, req.account().get("accounts_id").getAsString());
			for (JsonElement e : req.val.getAsJsonArray("items")) {
				JsonObject item = e.getAsJsonObject();
				String priceId = item.get("price_id").getAsString();
				if (item.get("number").getAsDouble() <= 0) {
					cart.remove(priceId);
					continue;
				}
				JsonObject g = Ordering.goods(s, null, priceId);
				item.add("whole_price", Ordering.spec(g, priceId).get("whole_price"));
				item.add("conversion_number", g.get("conversion_number"));
				item.add("number_price", new JsonArray());
				cart.add(priceId, item);
			}
			return cart.size();
		});
		// goods by search term (in the name), tag, the home page's recommendations (type "T"), category,
		// brand, the goods a (full-gift) promotion names, or all
		s.action("DingHuo", "goodsList", req -> {
			String account = req.account().get("accounts_id").getAsString();
			String search = req.str("search");
			String tag = req.str("tag_id");
			String category = req.str("category_id"), brand = req.str("brand"), gift = req.str("full_gift_id");
			boolean recommended = "T".equals(req.str("type"));
			JsonArray recommend = s.section("home", "recommend_goods").getAsJsonArray();
			JsonArray giftGoods = new JsonArray(); // the goods the promotion of full_gift_id names
			for (JsonElement e : s.section("home", "promotions").getAsJsonArray()) {
				if (e.getAsJsonObject().get("promotion_id").getAsString().equals(gift)) {
					giftGoods = e.getAsJsonObject().getAsJsonArray("goods_ids");
				}
			}
			JsonArray out = new JsonArray();
			for (JsonElement e : s.section("goods", "list").getAsJsonArray()) {
				JsonObject g = e.getAsJsonObject();
				JsonObject promotion = promotionOf(s, g.get("goods_id").getAsString());
				if ((search == null || g.get("goods_name").getAsString().contains(search))
						&& (tag == null || g.getAsJsonArray("tag_ids").contains(new JsonPrimitive(tag)))
						&& (category == null || category.equals(g.get("category_id").getAsString()))
						&& (brand == null || brand.equals(g.get("brand_id").getAsString()))
						&& (gift == null || giftGoods.contains(g.get("goods_id")))
						&& (!recommended || recommend.contains(g.get("goods_id")))) {
					out.add(item(s, g, account, promotion));
				}
			}
			return out;
		});
		// the options of the goods that has options_id (or price_id), and the cart-relevant goods data
		s.action("DingHuo", "goodsOptions", req -> {
			req.account();
			JsonObject g = goodsOf(s, req.str("options_id"), req.str("price_id"));
			JsonObject order = new JsonObject();
			for (String k : new String[]{"goods_id", "goods_name", "base_units", "container_units", "conversion_number"}) {
				order.add(k, g.get(k));
			}
			order.addProperty("goods_type", goodsType(g));
			order.addProperty("putaway", "T");
			JsonObject second = new JsonObject();
			second.add(g.get("goods_model").getAsString(), g.getAsJsonArray("options").deepCopy());
			for (JsonElement o : second.getAsJsonArray(g.get("goods_model").getAsString())) {
				o.getAsJsonObject().add("goods_id", g.get("goods_id"));
			}
			JsonObject data = new JsonObject();
			data.add("goods_order", order);
			data.add("second_option", second);
			data.add("goods_promotion", promotionOf(s, g.get("goods_id").getAsString()));
			return data;
		});
	}

	/** The goods one of whose options has this options id or price id. */
	static JsonObject goodsOf(StandInServer s, String optionsId, String priceId) {
		for (JsonElement e : s.section("goods", "list").getAsJsonArray()) {
			for (JsonElement o : e.getAsJsonObject().getAsJsonArray("options")) {
				if (o.getAsJsonObject().get("options_id").getAsString().equals(optionsId)
						|| o.getAsJsonObject().get("price_id").getAsString().equals(priceId)) {
					return e.getAsJsonObject();
				}
			}
		}
		throw new StandInServer.Refused(404, "商品不存在");
	}

	/** The running promotion the goods is in, or null. */
	static JsonObject promotionOf(StandInServer s, String goodsId) {
		for (JsonElement e : s.section("home", "promotions").getAsJsonArray()) {
			JsonObject p = e.getAsJsonObject();
			if (p.getAsJsonArray("goods_ids").contains(new JsonPrimitive(goodsId))) {
				return p;
			}
		}
		return null;
	}

	/** The account's cart on the server: price id -> line. */
	static JsonObject cart(StandInServer s, String account) {
		JsonObject carts = s.data.getAsJsonObject("home").getAsJsonObject("carts");
		if (!carts.has(account)) {
			carts.add(account, new JsonObject());
		}
		return carts.getAsJsonObject(account);
	}

	/** A goods as a list shows it, with the running promotion it is in (or null). */
	static JsonObject item(StandInServer s, JsonObject g, String account, JsonObject promotion) {
		JsonArray options = g.getAsJsonArray("options");
		JsonObject cart = cart(s, account);
		boolean inCart = false;
		for (JsonElement o : options) {
			inCart |= cart.has(o.getAsJsonObject().get("price_id").getAsString());
		}
		JsonObject out = new JsonObject();
		for (String k : new String[]{"goods_id", "goods_name", "goods_model", "base_units", "whole_price"}) {
			out.add(k, g.get(k));
		}
		out.add("options_id", options.get(0).getAsJsonObject().get("options_id"));
		out.addProperty("has_picture", false);
		out.addProperty("goods_type", goodsType(g));
		out.add("promotion_type", promotion == null ? null : promotion.get("promotion_type"));
		out.addProperty("options", options.size() > 1 ? "T" : "F");
		out.addProperty("price_count", String.valueOf(options.size()));
		out.addProperty("is_out_of_stock", Double.parseDouble(g.get("stock").getAsString()) <= 0 ? "true" : "false");
		out.addProperty("in_cart", inCart ? "T" : "F");
		return out;
	}

	/** The goods' type marks: its tag ids, comma separated. */
	static String goodsType(JsonObject g) {
		StringJoiner tags = new StringJoiner(",");
		for (JsonElement t : g.getAsJsonArray("tag_ids")) {
			tags.add(t.getAsString());
		}
		return tags.toString();
	}
}
