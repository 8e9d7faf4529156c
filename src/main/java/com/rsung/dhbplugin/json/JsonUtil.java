package com.rsung.dhbplugin.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * JSON for the back end's requests and answers. An answer is {"code":200,"message":"..","data":..};
 * any other code is a failure.
 */
public class JsonUtil {
	// a model that is an Observable (the app config, watched by the cart badge) keeps its observers out of the JSON
	static final Gson GSON = new GsonBuilder().serializeNulls().setExclusionStrategies(new ExclusionStrategy() {
		@Override
		public boolean shouldSkipField(FieldAttributes f) {
			return f.getDeclaringClass() == java.util.Observable.class;
		}

		@Override
		public boolean shouldSkipClass(Class<?> clazz) {
			return false;
		}
	}).create();

	public static String toJson(Object value) {
		return GSON.toJson(value);
	}

	/** The value of a request's "val" field. */
	public static String encode(Object value) {
		return toJson(value);
	}

	/** A nested "content" value inside "val". */
	public static String encodeContent(Object value) {
		return toJson(value);
	}

	/** Parses into the class; throws on text that is no JSON of that shape. */
	public static Object fromJson(String json, Class<?> type) {
		return GSON.fromJson(json, type);
	}

	/** True when the answer's code is 200. */
	public static boolean isSuccess(String json) {
		Object code = getValue(json, "code");
		return code != null && "200".equals(code.toString());
	}

	/**
	 * The value at a path of keys: a String for a text or number, a JSON text for an object or a
	 * list, null where the path ends early.
	 */
	public static Object getValue(String json, String... path) {
		JsonElement element;
		try {
			element = JsonParser.parseString(json);
		} catch (RuntimeException e) {
			return null;
		}
		for (String key : path) {
			if (element == null || !element.isJsonObject()) {
				return null;
			}
			element = ((JsonObject) element).get(key);
		}
		if (element == null || element.isJsonNull()) {
			return null;
		}
		return element.isJsonPrimitive() ? element.getAsString() : element.toString();
	}
}
