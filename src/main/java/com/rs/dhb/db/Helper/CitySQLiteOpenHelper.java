/*
 * Keeps a one-table SQLite store of areas, where each row holds an id, a parent id and a name;
 * insertCities leaves the level_num and pinyin columns empty. getInstance lazily creates one
 * shared helper, and getDatabase hands out a cached writable handle from that shared instance, so
 * getInstance must run before getDatabase. The lookup, existence-check and delete methods each
 * open a handle through this helper and close it when done. insertCities instead writes through a
 * handle the caller passes in and leaves it open.
 */
package com.rs.dhb.db.Helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rs.dhb.db.model.CityEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市数据库
 */
public class CitySQLiteOpenHelper extends SQLiteOpenHelper {
	/**
	 * Shared helper set by getInstance; getDatabase reads this field rather than this, so it must
	 * be set first.
	 */
	public static CitySQLiteOpenHelper instance;
	/**
	 * Writable handle opened on the first getDatabase call and reused while it stays open (the
	 * query methods close it).
	 */
	private static SQLiteDatabase database = null;
	/**
	 * Every column is varchar(50) and there is no key or uniqueness rule, so the same area_id can
	 * be stored more than once; queryCitiesById returns every matching row.
	 */
	public static final String CREATE_TABLE_SQL = "CREATE TABLE CityInfo(area_id varchar(50),parent_id varchar(50),level_num varchar(50),pinyin varchar(50),area_name varchar(50))";

	public CitySQLiteOpenHelper(Context context) {
		// Database name CityDb at version 1; raising the version sends existing installs through
		// onUpgrade.
		super(context, "CityDb", null, 1);
	}

	public CitySQLiteOpenHelper(Context context, String db, SQLiteDatabase.CursorFactory factory,
			int ver) {
		super(context, db, factory, ver);
	}

	/**
	 * Creates the helper on the first call only; later calls ignore their context argument and
	 * return the same object.
	 */
	public static CitySQLiteOpenHelper getInstance(Context context) {
		if (instance == null) {
			instance = new CitySQLiteOpenHelper(context);
		}
		return instance;
	}

	public synchronized SQLiteDatabase getDatabase() {

		// Reopens when no handle is cached yet or the cached one was closed, for example by
		// closeDatabase.
		if (database == null || !database.isOpen()) {
			database = instance.getWritableDatabase();
		}

		return database;
	}

	/**
	 * database starts as null, so this expects getDatabase to have opened a handle first.
	 */
	public static void closeDatabase() {
		database.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_SQL);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Stored rows are discarded rather than migrated; onCreate then recreates the empty table.
		db.execSQL("DROP TABLE IF EXISTS CityInfo");
		onCreate(db);

	}

	// 插入CityInfo表的数据
	public void insertCities(String areaId, String parentId, String areaName,
			SQLiteDatabase db) {
		// Only three columns are filled, so level_num and pinyin stay NULL for rows inserted here.
		ContentValues values = new ContentValues();
		values.put("area_id", areaId);
		values.put("parent_id", parentId);
		values.put("area_name", areaName);

		// The row id returned by insert is not used.
		db.insert("CityInfo", null, values);
		System.out.println("insert success");
	}

	/**
	 * 根据city_id查找城市
	 */
	public List<CityEntry> queryCitiesById(String city_id) {
		List<CityEntry> cities = new ArrayList<CityEntry>();

		SQLiteDatabase db = getReadableDatabase();
		String sql = "select * from CityInfo where area_id = ?";
		// String.valueOf turns a null city_id into the text "null", so the bind argument is never
		// null and rows are matched against that literal.
		Cursor cur = db.rawQuery(sql, new String[] { String.valueOf(city_id) });
		while (cur.moveToNext()) {
			CityEntry city = new CityEntry(cur);
			cities.add(city);
		}
		cur.close();
		// Closing here means a later getDatabase call finds the handle closed and reopens it.
		db.close();
		return cities;
	}

	/**
	 * 查询city_id是否存在
	 */
	public Boolean isCityExists(String city_id) {
		SQLiteDatabase db = getReadableDatabase();
		String sql = "select * from CityInfo where area_id = ?";
		Cursor cur = db.rawQuery(sql, new String[] { String.valueOf(city_id) });

		// Only checks whether a first row exists. Both paths close the cursor and the database before
		// returning.
		if (cur.moveToNext()) {
			cur.close();
			db.close();
			return true;
		} else {
			cur.close();
			db.close();
			return false;
		}
	}

	/**
	 * 删除城市
	 */
	public void deleteCity(String areaId) {
		SQLiteDatabase db = getWritableDatabase();
		// The delete runs only while the handle reports open; it is closed afterwards, so the next
		// caller reopens it.
		if (db.isOpen()) {
			String sql = "delete from CityInfo where area_id=?";
			db.execSQL(sql, new String[] { areaId });
			db.close();
		}
	}
}
