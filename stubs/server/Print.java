package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The print service (dhbsrv-print): POST /graphql answers the queries and mutations of the app's
 * PrintApi (categories, a page of templates, the template in use and the default one; choosing the
 * one in use; saving a template) from data/print.json, for a manager.
 */
class Print {
	static final int PAGE_SIZE = 10;

	static void register(StandInServer s) {
		s.rest("/graphql", req -> {
			if (!"manager".equals(req.account().get("type").getAsString())) {
				throw new StandInServer.Refused(403, "没有打印模板的权限");
			}
			String q = req.str("query");
			JsonObject v = req.val.has("variables") ? req.val.getAsJsonObject("variables") : new JsonObject();
			JsonObject print = s.data.getAsJsonObject("print");
			String printObject = v.has("printObject") ? v.get("printObject").getAsString() : null;
			JsonObject out = new JsonObject();
			// Each operation is found by a substring of the query text rather than by parsing it
			// as GraphQL, so the fields the query selects do not narrow what is returned: whole
			// stored objects go back.
			if (q.contains("printGroup(")) {
				out.add("printGroup", print.get("groups"));
			}
			if (q.contains("templateList2(")) {
				JsonArray all = new JsonArray();
				for (JsonElement t : templates(print, printObject)) {
					if (!t.getAsJsonObject().has("default")) {
						all.add(t);
					}
				}
				int page = v.has("page") ? v.get("page").getAsInt() : 1;
				JsonObject list = new JsonObject();
				list.addProperty("page", page);
				list.addProperty("pageSize", PAGE_SIZE);
				list.addProperty("total", all.size());
				list.add("template", StandInServer.page(all, page, PAGE_SIZE));
				out.add("templateList2", list);
			}
			if (q.contains("templateActivities(")) {
				JsonArray inUse = new JsonArray();
				JsonElement id = print.getAsJsonObject("activities").get(printObject);
				if (id != null) {
					JsonObject a = new JsonObject();
					a.add("templateId", id);
					inUse.add(a);
				}
				out.add("templateActivities", inUse);
			}
			if (q.contains("defaultTemplate(")) {
				for (JsonElement t : templates(print, printObject)) {
					if (t.getAsJsonObject().has("default")) {
						out.add("defaultTemplate", t);
					}
				}
			}
			// Only one of the two mutations runs per request here, whereas a GraphQL server runs
			// every mutation field the document names, one after another.
			if (q.contains("saveTemplateActivities(")) {
				JsonObject t = byId(print, v.get("templateId").getAsString());
				if (t == null || !t.get("printObject").getAsString().equals(printObject)) {
					throw new StandInServer.Refused(400, "模板不存在");
				}
				print.getAsJsonObject("activities").add(printObject, t.get("id"));
				out.add("saveTemplateActivities", done("设置成功"));
			} else if (q.contains("save(id:")) {
				out.add("save", save(print, v));
			}
			return out;
		});
	}

	/** Adds the template of variable "template", or changes the one of "id" (not a default one). */
	private static JsonObject save(JsonObject print, JsonObject v) {
		JsonObject input = v.getAsJsonObject("template");
		JsonObject t;
		if (v.has("id") && !v.get("id").isJsonNull()) {
			t = byId(print, v.get("id").getAsString());
			if (t == null || t.has("default")) {
				throw new StandInServer.Refused(400, t == null ? "模板不存在" : "默认模板不能修改");
			}
		} else {
			int max = 0;
			for (JsonElement e : print.getAsJsonArray("templates")) {
				max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
			}
			t = new JsonObject();
			t.addProperty("id", String.valueOf(max + 1));
			print.getAsJsonArray("templates").add(t);
		}
		for (String key : new String[] { "name", "printObject", "device", "printNum", "paperType", "datasources" }) {
			if (input.has(key)) {
				t.add(key, input.get(key));
			}
		}
		return done("保存成功");
	}

	private static JsonArray templates(JsonObject print, String printObject) {
		JsonArray out = new JsonArray();
		for (JsonElement t : print.getAsJsonArray("templates")) {
			if (t.getAsJsonObject().get("printObject").getAsString().equals(printObject)) {
				out.add(t);
			}
		}
		return out;
	}

	private static JsonObject byId(JsonObject print, String id) {
		for (JsonElement t : print.getAsJsonArray("templates")) {
			if (t.getAsJsonObject().get("id").getAsString().equals(id)) {
				return t.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject done(String message) {
		JsonObject r = new JsonObject();
		r.addProperty("success", true);
		r.addProperty("message", message);
		return r;
	}
}
