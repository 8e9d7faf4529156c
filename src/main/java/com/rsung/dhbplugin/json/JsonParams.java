package com.rsung.dhbplugin.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/** JSON parsing that answers null instead of throwing. */
public class JsonParams {

	public static String toJson(Object value) {
		return JsonUtil.toJson(value);
	}

	/** The parsed object, or null when the text is no JSON of that shape. */
	public static Object fromJson(String json, Class<?> type) {
		try {
			return JsonUtil.GSON.fromJson(json, type);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** A JSON object's members as texts (objects and lists as their JSON), or null. */
	public static Map<String, String> parseMap(String json) {
		try {
			JsonElement element = JsonParser.parseString(json);
			if (!element.isJsonObject()) {
				return null;
			}
			Map<String, String> map = new LinkedHashMap<>();
			for (Map.Entry<String, JsonElement> e : ((JsonObject) element).entrySet()) {
				JsonElement v = e.getValue();
				map.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
			}
			return map;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The value of a key as JsonUtil.getValue gives it, but an object as a JSONObject (the JS bridge reads its members). */
	public static Object getValue(String json, String key) {
		Object value = JsonUtil.getValue(json, key);
		try {
			return value != null && JsonParser.parseString(json).getAsJsonObject().get(key).isJsonObject() ? new org.json.JSONObject(value.toString()) : value;
		} catch (org.json.JSONException e) {
			return value;
		}
	}

	public static String getString(String json, String key) {
		Object value = JsonUtil.getValue(json, key);
		return value == null ? null : value.toString();
	}
}
