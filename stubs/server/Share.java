package server;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Sharing goods, part of the server stand-in: the share link of a goods with the title and price sent. */
class Share {
	static void register(StandInServer s) {
		s.action("DingHuo", "shareGoodsConfirm", req -> {
			req.account();
			JsonObject goods = Ordering.goods(s, req.str("goods_id"), null);
			String title = blank(req.str("share_title")) ? goods.get("goods_name").getAsString() : req.str("share_title");
			String price = blank(req.str("price")) ? goods.get("whole_price").getAsString() : req.str("price");
			JsonObject out = new JsonObject();
			out.addProperty("title", title);
			out.addProperty("subtitle", goods.get("goods_name").getAsString() + " ¥" + price);
			out.addProperty("share_link", s.url() + "/share/goods?goods_id=" + enc(req.str("goods_id"))
					+ "&title=" + enc(title) + "&price=" + enc(price));
			out.addProperty("picture", goods.has("goods_picture") ? goods.get("goods_picture").getAsString() : "");
			return out;
		});
	}

	static boolean blank(String v) {
		return v == null || v.trim().isEmpty();
	}

	static String enc(String v) {
		return URLEncoder.encode(v, StandardCharsets.UTF_8);
	}
}
