package com.rsung.dhbplugin.json;

/** JSON helpers on objects. */
public class JsonHelper {
	/** A copy of the object that shares nothing with it, through its JSON. */
	public static Object deepCopy(Object value) {
		return JsonUtil.GSON.fromJson(JsonUtil.GSON.toJson(value), value.getClass());
	}
}
