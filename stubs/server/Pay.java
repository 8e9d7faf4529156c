package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Payments of the server stand-in (data/pay.json): the pay methods, balance pay (lowers the client's
 * balance and marks the order paid), the cloud funds account's balance, the user's WeChat open_id,
 * the signed Alipay and WeChat orders, the order's red pack, the offline-transfer accounts and the
 * client's budgets.
 */
class Pay {
	static void register(StandInServer s) {
		s.action("DingHuo", "paytypeList", req -> {
			BigDecimal balance = balance(s, "balances", client(req));
			JsonArray methods = s.section("pay", "methods").getAsJsonArray().deepCopy();
			for (JsonElement m : methods) {
				if ("Deposit".equals(m.getAsJsonObject().get("paytype_value").getAsString())) {
					m.getAsJsonObject().addProperty("money", balance.toPlainString());
				}
			}
			JsonObject out = new JsonObject();
			out.add("paytype", methods);
			out.addProperty("money", balance);
			return out;
		});
		s.action("DingHuo", "depositPay", req -> {
			String client = client(req);
			BigDecimal amount = amount(req), balance = balance(s, "balances", client);
			JsonObject order = order(s, client, req.str("orders_num"));
			BigDecimal paid = order.get("paid").getAsBigDecimal().add(amount);
			if (paid.compareTo(order.get("amount").getAsBigDecimal()) > 0) {
				throw new StandInServer.Refused(400, "支付金额超过订单未付金额");
			}
			if (amount.compareTo(balance) > 0) {
				throw new StandInServer.Refused(400, "可用余额不足");
			}
			balance = balance.subtract(amount);
			s.section("pay", "balances").getAsJsonObject().addProperty(client, balance);
			order.addProperty("paid", paid);
			order.addProperty("pay_status", paid.compareTo(order.get("amount").getAsBigDecimal()) == 0 ? "T" : "P");
			JsonObject out = new JsonObject();
			out.addProperty("orders_num", req.str("orders_num"));
			out.addProperty("balance", balance);
			return out;
		});
		s.action("AlipayApi", "alipayPay", req -> {
			String client = client(req), num = req.str("orders_num");
			BigDecimal amount = amount(req);
			boolean recharge = num == null || num.isEmpty();
			if (!recharge) {
				order(s, client, num);
			}
			JsonObject conf = s.section("pay", "alipay").getAsJsonObject();
			Map<String, String> p = new TreeMap<>();
			p.put("body", recharge ? "预存款充值" : "订单 " + num);
			p.put("notify_url", s.url() + "/alipay/notify");
			p.put("out_trade_no", recharge ? "CZ" + client + System.currentTimeMillis() : num);
			p.put("partner", conf.get("partner").getAsString());
			p.put("payment_type", "1");
			p.put("seller_id", conf.get("seller_id").getAsString());
			p.put("service", "mobile.securitypay.pay");
			p.put("subject", recharge ? "预存款充值" : "订货单付款");
			p.put("total_fee", amount.toPlainString());
			p.put("sign", md5(join(p) + conf.get("key").getAsString()));
			p.put("sign_type", "MD5");
			JsonObject out = new JsonObject();
			out.add("para", StandInServer.GSON.toJsonTree(p));
			return out;
		});
		s.action("QuickApi", "weChatPay", req -> {
			String client = client(req), num = req.str("orders_num");
			BigDecimal amount = amount(req);
			if (req.str("openid") == null || req.str("openid").isEmpty()) {
				throw new StandInServer.Refused(400, "请先授权微信");
			}
			if (num != null && !num.isEmpty()) {
				order(s, client, num);
			}
			JsonObject conf = s.section("pay", "wechat").getAsJsonObject();
			Map<String, String> p = new TreeMap<>();
			p.put("appid", req.str("appid"));
			p.put("partnerid", conf.get("partnerid").getAsString());
			// The prepay id is made up here from a hash of the client, order number, amount and
			// time, whereas in WeChat's app payment a prepay id is issued by WeChat's own
			// unified-order call.
			p.put("prepayid", "wx" + md5(client + num + amount + System.nanoTime()).substring(0, 24));
			p.put("package", "Sign=WXPay");
			p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
			p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			p.put("sign", md5(join(p) + "&key=" + conf.get("key").getAsString()).toUpperCase());
			return StandInServer.GSON.toJsonTree(p);
		});
		s.action("QuickApi", "getOpenid", req -> {
			String client = client(req), code = req.str("code");
			if (code == null || code.isEmpty()) {
				throw new StandInServer.Refused(400, "微信授权失败");
			}
			JsonObject out = new JsonObject();
			// In this stub the openid is a hash of the appid and the client, and the code is only
			// checked to be non-empty; with WeChat the code is exchanged with WeChat's servers for
			// the user's openid.
			out.addProperty("openid", "o" + md5(req.str("appid") + "/" + client).substring(0, 27));
			return out;
		});
		s.rest("/cloudFunds/account/balance", req -> {
			String client = client(req);
			JsonObject out = new JsonObject();
			out.addProperty("pay", s.section("pay", "cloud_funds").getAsJsonObject().has(client));
			out.addProperty("balance", balance(s, "cloud_funds", client));
			return out;
		});
		s.action("DingHuo", "receiveRedPack", req -> {
			String client = client(req);
			JsonObject order = order(s, client, req.str("orders_num"));
			if (!"T".equals(order.get("is_red").getAsString())) {
				throw new StandInServer.Refused(400, "该订单没有红包");
			}
			if ("T".equals(order.get("red_received").getAsString())) {
				throw new StandInServer.Refused(400, "红包已领取");
			}
			order.addProperty("red_received", "T");
			return s.section("pay", "wechat").getAsJsonObject().getAsJsonObject("users").get(client);
		});
		s.action("DingHuo", "offlineAccounts", req -> {
			client(req);
			return s.section("pay", "offline_accounts");
		});
		s.action("DingHuo", "budgetList", req -> {
			String client = client(req);
			JsonArray out = new JsonArray();
			for (JsonElement e : s.section("pay", "budgets").getAsJsonArray()) {
				if (client.equals(e.getAsJsonObject().get("client_id").getAsString())) {
					out.add(withRemain(e.getAsJsonObject()));
				}
			}
			return out;
		});
		s.action("DingHuo", "budgetDetail", req -> {
			String client = client(req);
			for (JsonElement e : s.section("pay", "budgets").getAsJsonArray()) {
				JsonObject b = e.getAsJsonObject();
				if (client.equals(b.get("client_id").getAsString()) && b.get("budget_num").getAsString().equals(req.str("budget_num"))) {
					return withRemain(b);
				}
			}
			throw new StandInServer.Refused(404, "预算不存在");
		});
	}

	private static String client(StandInServer.Req req) {
		JsonElement id = req.account().get("client_id");
		if (id == null) {
			throw new StandInServer.Refused(400, "只有客户可以支付");
		}
		return id.getAsString();
	}

	/** The client's money in a balances member ("balances" the deposit, "cloud_funds" the cloud funds account). */
	private static BigDecimal balance(StandInServer s, String member, String client) {
		JsonElement b = s.section("pay", member).getAsJsonObject().get(client);
		return (b == null ? BigDecimal.ZERO : b.getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP);
	}

	private static BigDecimal amount(StandInServer.Req req) {
		try {
			BigDecimal a = new BigDecimal(req.str("amount")).setScale(2, RoundingMode.HALF_UP);
			if (a.signum() > 0) {
				return a;
			}
		} catch (RuntimeException ignored) {
			// not a number: refused below
		}
		throw new StandInServer.Refused(400, "支付金额不正确");
	}

	/** The client's unpaid order of that number. */
	private static JsonObject order(StandInServer s, String client, String num) {
		for (JsonElement e : s.section("pay", "orders").getAsJsonArray()) {
			JsonObject o = e.getAsJsonObject();
			if (o.get("orders_num").getAsString().equals(num) && client.equals(o.get("client_id").getAsString())) {
				if ("T".equals(o.get("pay_status").getAsString())) {
					throw new StandInServer.Refused(400, "订单已支付");
				}
				return o;
			}
		}
		throw new StandInServer.Refused(404, "订单不存在");
	}

	private static JsonObject withRemain(JsonObject budget) {
		JsonObject b = budget.deepCopy();
		b.addProperty("remain", b.get("amount").getAsBigDecimal().subtract(b.get("used").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP).toPlainString());
		return b;
	}

	private static String join(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
		}
		return sb.toString();
	}

	private static String md5(String text) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
