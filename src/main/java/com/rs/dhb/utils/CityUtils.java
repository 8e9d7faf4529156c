package com.rs.dhb.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.rs.dhb.db.Helper.CitySQLiteOpenHelper;

import java.util.LinkedList;

/** City ids of the app's city database (CityDb, table CityInfo). */
public class CityUtils {
	/**
	 * The address of a city id: the names of the area and of its parents, from the top down
	 * ("广东省 深圳市 南山区"); null for an id the database does not hold.
	 */
	public static String parseAddress(Context context, String cityId) {
		SQLiteDatabase db = CitySQLiteOpenHelper.getInstance(context).getDatabase();
		LinkedList<String> names = new LinkedList<>();
		String id = cityId;
		while (id != null && names.size() < 5) {
			try (Cursor c = db.rawQuery("select area_name, parent_id from CityInfo where area_id = ?", new String[] { id })) {
				if (!c.moveToFirst()) {
					break;
				}
				names.addFirst(c.getString(0));
				id = c.getString(1);
			}
		}
		return names.isEmpty() ? null : TextUtils.join(" ", names);
	}
}
