package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The seller's side of the server stand-in (data/mhome.json): home figures, the company's
 * settings, the union's orders, an order and its invoice, a customer's figures, saved invoices,
 * and the attachments of orders, returns and shipments. An order's create_date is set at start
 * from its days_ago.
 */
class MHome {
	static void register(StandInServer s) {
		JsonObject d = s.data.getAsJsonObject("mhome");
		for (JsonElement e : d.getAsJsonArray("orders")) {
			JsonObject o = e.getAsJsonObject();
			o.addProperty("create_date", LocalDate.now().minusDays(o.get("days_ago").getAsLong()).toString());
		}
		int[] nextId = {100};

		// orders of the caller's company created today, in the last 7 and the last 30 days
		s.action("HomeManager", "homeInfo", req -> {
			String company = req.account().get("company_id").getAsString();
			JsonObject out = new JsonObject();
			String[] names = {"day", "week", "month"};
			int[] days = {1, 7, 30};
			for (int i = 0; i < 3; i++) {
				String since = LocalDate.now().minusDays(days[i] - 1).toString();
				int count = 0;
				double total = 0;
				Set<String> clients = new HashSet<>();
				for (JsonObject o : orders(s)) {
					if (company.equals(o.get("company_id").getAsString()) && o.get("create_date").getAsString().compareTo(since) >= 0) {
						count++;
						total += o.get("order_total").getAsDouble();
						clients.add(o.get("client_id").getAsString());
					}
				}
				JsonObject period = new JsonObject();
				period.addProperty("order_count", String.valueOf(count));
				period.addProperty("order_total", String.format("%.2f", total));
				period.addProperty("client_count", String.valueOf(clients.size()));
				out.add(names[i], period);
			}
			return out;
		});
		s.action("HomeManager", "systemInfo", req -> {
			req.account();
			return d.get("system_info");
		});

		// the union's orders, newest first, filtered and paged ("step" a page)
		s.action("OrderManager", "getAffOrderList", req -> {
			JsonObject account = req.account();
			List<JsonObject> found = new ArrayList<>();
			for (JsonObject o : orders(s)) {
				String date = o.get("create_date").getAsString();
				if (matches(req.str("search_content"), o.get("orders_num").getAsString() + o.get("client_name").getAsString(), true)
						&& matches(req.str("status"), o.get("status").getAsString(), false)
						&& matches(req.str("settle_status"), o.get("pay_status").getAsString(), false)
						&& (empty(req.str("begin_date")) || date.compareTo(req.str("begin_date")) >= 0)
						&& (empty(req.str("end_date")) || date.compareTo(req.str("end_date")) <= 0)) {
					found.add(o);
				}
			}
			found.sort((a, b) -> b.get("create_date").getAsString().compareTo(a.get("create_date").getAsString()));
			int step = Integer.parseInt(req.str("step"));
			int from = (Integer.parseInt(req.str("page")) - 1) * step;
			JsonObject out = new JsonObject();
			out.add("list", StandInServer.GSON.toJsonTree(found.subList(Math.min(from, found.size()), Math.min(from + step, found.size()))));
			out.addProperty("count", String.valueOf(found.size()));
			out.add("company_id", account.get("company_id"));
			return out;
		});
		s.action("OrderManager", "getOrderDetail", req -> {
			req.account();
			return order(s, req.str("orders_id"));
		});
		s.action("OrderManager", "saveOrderInvoice", req -> {
			req.account();
			order(s, req.str("orders_id")).add("invoice", req.val.get("invoice"));
			return new JsonObject();
		});

		// last login, last order, balance, and what the customer still owes (discount_total)
		s.action("ClientManager", "getClientContentStatistics", req -> {
			req.account();
			String id = req.str("base_client_id");
			for (JsonElement e : d.getAsJsonArray("clients")) {
				JsonObject c = e.getAsJsonObject();
				if (c.get("client_id").getAsString().equals(id)) {
					String last = "";
					double owed = 0;
					for (JsonObject o : orders(s)) {
						if (id.equals(o.get("client_id").getAsString())) {
							last = o.get("create_date").getAsString().compareTo(last) > 0 ? o.get("create_date").getAsString() : last;
							owed += o.get("order_total").getAsDouble() - o.get("paid").getAsDouble();
						}
					}
					JsonObject out = new JsonObject();
					out.add("last_login_date", c.get("last_login_date"));
					out.addProperty("last_order_date", last);
					out.add("balance", c.get("balance"));
					out.addProperty("discount_total", String.format("%.2f", owed));
					return out;
				}
			}
			throw new StandInServer.Refused(404, "客户不存在");
		});
		s.action("FinanceInfo", "getList", req -> {
			req.account();
			JsonArray list = new JsonArray();
			for (JsonElement e : d.getAsJsonArray("invoices")) {
				JsonObject i = e.getAsJsonObject();
				if (i.get("client_id").getAsString().equals(req.str("client_id")) && i.get("invoice_type").getAsString().equals(req.str("invoice_type"))) {
					list.add(i);
				}
			}
			JsonObject out = new JsonObject();
			out.add("list", list);
			return out;
		});

		// attachments: each file is stored (and gets its URL, ending in its name) the first time it is listed
		s.action("OrderManager", "getOrderAttachment", req -> listOf(s, "order", req.str("orders_id")));
		s.action("DingHuo", "getReturnAttachment", req -> listOf(s, "return", req.str("returns_id")));
		s.action("DingHuo", "iss_GetShipsAttachment", req -> {
			JsonObject out = new JsonObject();
			out.add(req.str("ships_id"), listOf(s, "ships", req.str("ships_id")).get("list"));
			return out;
		});
		s.action("OrderManager", "uploadAttachment", req -> {
			StandInServer.Upload file = req.files.get("file");
			if (file == null) {
				throw new StandInServer.Refused(400, "没有文件");
			}
			boolean order = req.str("orders_id") != null;
			JsonArray list = listOf(s, order ? "order" : "ships", req.str(order ? "orders_id" : "ships_id")).getAsJsonArray("list");
			JsonObject a = new JsonObject();
			a.addProperty("resource_id", String.valueOf(nextId[0]++));
			a.addProperty("old_name", file.fileName);
			a.addProperty("file_path", s.store(file) + "/" + file.fileName);
			list.add(a);
			return a;
		});
		s.rest("/managerOrder/resource/deleteAttachments", req -> {
			req.account();
			Set<String> ids = new HashSet<>();
			for (JsonElement e : req.val.getAsJsonArray("resource_ids")) {
				ids.add(e.getAsString());
			}
			int deleted = 0;
			for (String kind : new String[]{"order", "return", "ships"}) {
				for (java.util.Map.Entry<String, JsonElement> owner : d.getAsJsonObject("attachments").getAsJsonObject(kind).entrySet()) {
					JsonArray list = owner.getValue().getAsJsonArray();
					for (int i = list.size() - 1; i >= 0; i--) {
						if (ids.contains(list.get(i).getAsJsonObject().get("resource_id").getAsString())) {
							list.remove(i);
							deleted++;
						}
					}
				}
			}
			if (deleted == 0) {
				throw new StandInServer.Refused(404, "附件不存在");
			}
			return deleted;
		});
	}

	private static List<JsonObject> orders(StandInServer s) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : s.section("mhome", "orders").getAsJsonArray()) {
			out.add(e.getAsJsonObject());
		}
		return out;
	}

	private static JsonObject order(StandInServer s, String id) {
		for (JsonObject o : orders(s)) {
			if (o.get("orders_id").getAsString().equals(id)) {
				return o;
			}
		}
		throw new StandInServer.Refused(404, "订单不存在");
	}

	static boolean empty(String v) {
		return v == null || v.isEmpty();
	}

	static boolean matches(String wanted, String value, boolean contains) {
		return empty(wanted) || (contains ? value.contains(wanted) : value.equals(wanted));
	}

	/** {list: the attachments of an order, return or shipment}, an empty one kept for later uploads. */
	private static JsonObject listOf(StandInServer s, String kind, String owner) {
		if (empty(owner)) {
			throw new StandInServer.Refused(400, "缺少编号");
		}
		JsonObject byOwner = s.data.getAsJsonObject("mhome").getAsJsonObject("attachments").getAsJsonObject(kind);
		if (!byOwner.has(owner)) {
			byOwner.add(owner, new JsonArray());
		}
		for (JsonElement e : byOwner.getAsJsonArray(owner)) {
			JsonObject a = e.getAsJsonObject();
			if (!a.has("file_path")) {
				String name = a.get("old_name").getAsString();
				a.addProperty("file_path", s.store(new StandInServer.Upload(name, name.getBytes(StandardCharsets.UTF_8))) + "/" + name);
			}
		}
		JsonObject out = new JsonObject();
		out.add("list", byOwner.get(owner));
		return out;
	}
}
