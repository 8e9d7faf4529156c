package data.dhb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rs.dhb.base.app.AppConfig;
import com.rsung.dhbplugin.number.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import data.dhb.db.SimpleCartItem;

/**
 * The local cart: one row per account and price id, in the app's SQLite database "cart.db". Lines
 * chosen on the phone wait there (is_submit "F") until they are sent to the server's cart; lines
 * read from the server's cart are kept as submitted ("T").
 */
public class CartDataStore {
	/** saveItem: add the item's number to the line's. */
	public static final int ADD = 1;
	/** saveItem: the line's number becomes the item's. */
	public static final int SET = 2;

	private static final String[] COLUMNS = {"account_id", "goods_id", "options_id", "price_id", "number", "units",
			"whole_price", "is_submit", "conversion_number", "has_stage_price", "stg_price"};
	private static SQLiteOpenHelper helper;
	private static Context helperContext;

	private static synchronized SQLiteDatabase db() {
		if (helper == null || helperContext != AppConfig.appContext) {
			if (helper != null) {
				helper.close();
			}
			helperContext = AppConfig.appContext;
			helper = new SQLiteOpenHelper(AppConfig.appContext, "cart.db", null, 1) {
				@Override
				public void onCreate(SQLiteDatabase db) {
					db.execSQL("create table cart (account_id text not null, goods_id text, options_id text, price_id text not null,"
							+ " number text, units text, whole_price text, is_submit text, conversion_number text,"
							+ " has_stage_price text, stg_price text, primary key (account_id, price_id))");
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				}
			};
		}
		return helper.getWritableDatabase();
	}

	private static String acct(String accountId) {
		return accountId == null ? "" : accountId;
	}

	private static List<SimpleCartItem> query(String where, String... args) {
		List<SimpleCartItem> items = new ArrayList<>();
		try (Cursor c = db().query("cart", COLUMNS, where, args, null, null, "rowid")) {
			while (c.moveToNext()) {
				SimpleCartItem item = new SimpleCartItem();
				item.setAccountId(c.getString(0));
				item.setGoodsId(c.getString(1));
				item.setOptionsId(c.getString(2));
				item.setPriceId(c.getString(3));
				item.setNumber(c.getString(4));
				item.setUnits(c.getString(5));
				item.setWholePrice(c.getString(6));
				item.setIsSubmit(c.getString(7));
				item.setConversionNumber(c.getString(8));
				item.setHasStagePrice(c.getString(9));
				item.setStgPrice(c.getString(10));
				items.add(item);
			}
		}
		return items;
	}

	/** The total number of goods in the account's cart. */
	public static double getCartCount(String accountId) {
		double all = 0d;
		for (SimpleCartItem item : query("account_id = ?", acct(accountId))) {
			all += NumberUtils.toDouble(item.getNumber());
		}
		return all;
	}

	/** The cart lines of one goods. */
	public static List<SimpleCartItem> getGoodsItems(String goodsId, String accountId) {
		return query("account_id = ? and goods_id = ?", acct(accountId), String.valueOf(goodsId));
	}

	/** The cart line of a price id, or null. */
	public static SimpleCartItem getItem(String priceId, String accountId) {
		List<SimpleCartItem> items = query("account_id = ? and price_id = ?", acct(accountId), String.valueOf(priceId));
		return items.isEmpty() ? null : items.get(0);
	}

	/** The number of a price id in the cart, or null. */
	public static String getNumber(String priceId, String accountId) {
		SimpleCartItem item = getItem(priceId, accountId);
		return item == null ? null : item.getNumber();
	}

	public static void clearCart(String accountId) {
		db().delete("cart", "account_id = ?", new String[]{acct(accountId)});
	}

	/** The lines not yet sent to the server, as the server's cart action takes them. */
	public static List<Map<String, String>> getSubmitItems(String accountId) {
		List<Map<String, String>> out = new ArrayList<>();
		for (SimpleCartItem item : query("account_id = ? and is_submit = 'F'", acct(accountId))) {
			Map<String, String> map = new HashMap<>();
			map.put("goods_id", item.getGoodsId());
			map.put("options_id", item.getOptionsId());
			map.put("price_id", item.getPriceId());
			map.put("number", item.getNumber());
			map.put("units", item.getUnits());
			out.add(map);
		}
		return out;
	}

	/**
	 * Saves a line (mode ADD or SET, see above); a line whose number comes to 0 or less is removed
	 * (a submitted line that comes to 0 stays as "0", unsent, so the server learns of its removal).
	 */
	public static void saveItem(SimpleCartItem item, int mode) {
		String accountId = acct(item.getAccountId());
		SimpleCartItem old = getItem(item.getPriceId(), accountId);
		double num = NumberUtils.toDouble(item.getNumber()) + (mode == ADD && old != null ? NumberUtils.toDouble(old.getNumber()) : 0d);
		db().delete("cart", "account_id = ? and price_id = ?", new String[]{accountId, item.getPriceId()});
		if (num <= 0 && (old == null || !"T".equals(old.getIsSubmit()))) {
			return;
		}
		ContentValues v = new ContentValues();
		v.put("account_id", accountId);
		v.put("goods_id", item.getGoodsId());
		v.put("options_id", item.getOptionsId());
		v.put("price_id", item.getPriceId());
		v.put("number", num <= 0 ? "0" : mode == SET ? item.getNumber() : String.valueOf(num));
		v.put("units", item.getUnits());
		v.put("whole_price", item.getWholePrice());
		v.put("is_submit", num <= 0 ? "F" : item.getIsSubmit());
		v.put("conversion_number", item.getConversionNumber());
		v.put("has_stage_price", item.getHasStagePrice());
		v.put("stg_price", item.getStgPrice());
		db().insert("cart", null, v);
	}
}
