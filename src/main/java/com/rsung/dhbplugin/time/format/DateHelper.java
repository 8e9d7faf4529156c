package com.rsung.dhbplugin.time.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Date texts of the server ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") in another pattern. */
public class DateHelper {
	/** The date in the pattern, or null when the text is no date. */
	public static String format(String date, String pattern) {
		for (String from : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
			try {
				return new SimpleDateFormat(pattern, Locale.CHINA).format(new SimpleDateFormat(from, Locale.CHINA).parse(date));
			} catch (ParseException | RuntimeException ignored) {
				// the next pattern
			}
		}
		return null;
	}
}
