package com.rs.dhb.db.model;

import android.database.Cursor;

/** A row of the city database's CityInfo table. */
public class CityEntry {
	public String area_id;
	public String parent_id;
	public String level_num;
	public String pinyin;
	public String area_name;

	/** The row the cursor is on. */
	public CityEntry(Cursor cur) {
		area_id = cur.getString(cur.getColumnIndexOrThrow("area_id"));
		parent_id = cur.getString(cur.getColumnIndexOrThrow("parent_id"));
		level_num = cur.getString(cur.getColumnIndexOrThrow("level_num"));
		pinyin = cur.getString(cur.getColumnIndexOrThrow("pinyin"));
		area_name = cur.getString(cur.getColumnIndexOrThrow("area_name"));
	}
}
