package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Feedback of the server stand-in (data/feedback.json): the feedback texts and the photos attached
 * to them, each stored as a file and listed under its feedback.
 */
class Feedback {
	static void register(StandInServer s) {
		s.action("DingHuo", "feedBack", req -> {
			JsonObject account = req.account();
			String text = req.str("feedback_value");
			if (text == null || text.trim().length() < 4) {
				throw new StandInServer.Refused(400, "请输入4-200字符");
			}
			JsonArray list = s.section("feedback", "list").getAsJsonArray();
			JsonObject fb = new JsonObject();
			fb.addProperty("content_id", String.valueOf(list.size() + 1));
			fb.addProperty("account", account.get("account").getAsString());
			fb.addProperty("feedback_value", text);
			fb.add("attachments", new JsonArray());
			list.add(fb);
			JsonObject out = new JsonObject();
			out.add("content_id", fb.get("content_id"));
			return out;
		});
		// a photo for a feedback: val.content holds content_table and content_id
		s.action("DingHuo", "uploadAttachment", req -> {
			JsonObject account = req.account();
			JsonObject content = req.str("content") == null ? new JsonObject() : JsonParser.parseString(req.str("content")).getAsJsonObject();
			if (!"common_feedback".equals(str(content, "content_table"))) {
				throw new StandInServer.Refused(400, "不支持的附件类型");
			}
			JsonObject fb = null;
			for (JsonElement e : s.section("feedback", "list").getAsJsonArray()) {
				JsonObject f = e.getAsJsonObject();
				if (f.get("content_id").getAsString().equals(str(content, "content_id"))
						&& f.get("account").getAsString().equals(account.get("account").getAsString())) {
					fb = f;
				}
			}
			if (fb == null) {
				throw new StandInServer.Refused(404, "反馈不存在");
			}
			if (req.files.isEmpty()) {
				throw new StandInServer.Refused(400, "没有上传文件");
			}
			StandInServer.Upload file = req.files.values().iterator().next();
			if (file.bytes.length == 0 || file.bytes.length > s.section("feedback", "max_attachment_bytes").getAsLong()) {
				throw new StandInServer.Refused(413, "文件大小不符");
			}
			JsonObject att = new JsonObject();
			att.addProperty("file_name", file.fileName);
			att.addProperty("url", s.store(file));
			fb.getAsJsonArray("attachments").add(att);
			return att;
		});
	}

	static String str(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
	}
}
