package com.rsung.dhbplugin.text;

import com.rsung.dhbplugin.json.JsonUtil;

import java.io.IOException;

/** Text checks. */
public class StringUtils {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** Empty or only white space. */
	public static boolean isBlank(String s) {
		return isEmpty(s) || s.trim().length() == 0;
	}

	/** A plain decimal number, such as 12, -3 or 2.50. */
	public static boolean isNumber(String s) {
		return !isBlank(s) && s.trim().matches("-?\\d+(\\.\\d+)?");
	}

	public static String toJson(Object value) throws IOException {
		return JsonUtil.toJson(value);
	}
}
