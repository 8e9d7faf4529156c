package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

/** Goods pictures of the server stand-in (data/pictures.json) and its object-storage bucket. */
class Pictures {
	static void register(StandInServer s) {
		// a goods item's pictures in their order; a seed picture's bytes go into the bucket when first asked for
		s.action("GoodsManager", "goodsResourceDetail", req -> {
			req.account();
			JsonElement list = s.section("pictures", "goods").getAsJsonObject().get(req.str("goods_id"));
			if (list == null) {
				return new JsonArray();
			}
			for (JsonElement e : list.getAsJsonArray()) {
				JsonObject p = e.getAsJsonObject();
				if (p.has("png")) {
					byte[] bytes = Base64.getDecoder().decode(p.remove("png").getAsString());
					p.addProperty("file_url", s.store(new StandInServer.Upload(p.get("oss_file_name").getAsString(), bytes)));
				}
			}
			return list;
		});
		// the bucket: stores the file sent while the space used stays within the quota
		s.rest("/oss/put", req -> {
			StandInServer.Upload file = req.files.get("file");
			if (file == null) {
				throw new StandInServer.Refused(400, "没有文件");
			}
			JsonObject oss = s.section("pictures", "oss").getAsJsonObject();
			long used = oss.get("used_bytes").getAsLong() + file.bytes.length;
			if (used > oss.get("quota_bytes").getAsLong()) {
				throw new StandInServer.Refused(507, "存储空间不足");
			}
			oss.addProperty("used_bytes", used);
			JsonObject out = new JsonObject();
			out.addProperty("key", "goods/" + file.fileName);
			out.addProperty("url", s.store(file));
			out.addProperty("path", "goods/" + file.fileName);
			out.addProperty("name", file.fileName);
			return out;
		});
	}
}
