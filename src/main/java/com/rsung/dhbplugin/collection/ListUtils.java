package com.rsung.dhbplugin.collection;

import java.util.List;

/** List checks the screens share. */
public class ListUtils {
	public static boolean isEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}
}
