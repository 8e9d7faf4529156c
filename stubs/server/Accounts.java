package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Sign-in and sign-out of the server stand-in: the accounts of data/accounts.json. */
class Accounts {
	static void register(StandInServer s) {
		s.action("DingHuo", "login", req -> {
			for (JsonElement e : s.section("accounts", "list").getAsJsonArray()) {
				JsonObject a = e.getAsJsonObject();
				if (a.get("account").getAsString().equals(req.str("account"))
						&& a.get("password").getAsString().equals(req.str("password"))) {
					JsonObject out = a.deepCopy();
					out.remove("password");
					return out;
				}
			}
			throw new StandInServer.Refused(400, "账号或密码错误");
		});
		s.action("DingHuo", "outLogin", req -> {
			req.account();
			return new JsonObject();
		});
	}

	/** The account whose session key this is, or null. */
	static JsonObject bySkey(StandInServer s, String skey) {
		if (skey == null || skey.isEmpty()) {
			return null;
		}
		for (JsonElement e : s.section("accounts", "list").getAsJsonArray()) {
			if (skey.equals(e.getAsJsonObject().get("skey").getAsString())) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}
}
