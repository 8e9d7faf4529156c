package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/** Goods of the server stand-in: data/goods.json. */
class Goods {
	static void register(StandInServer s) {
		// the hot search terms, at most "step" of them
		s.action("DingHuo", "getSeoList", req -> {
			JsonArray terms = s.section("goods", "hot_terms").getAsJsonArray();
			int step = req.str("step") == null ? terms.size() : Integer.parseInt(req.str("step"));
			JsonArray out = new JsonArray();
			for (JsonElement t : terms) {
				if (out.size() < step) {
					out.add(t);
				}
			}
			return out;
		});
	}
}
