/*
 * Checks the city database helper against a real database: a province and a city under it are
 * inserted, the city is read by id both directly and through the address tool, and then deleted on
 * its own.
 */
package com.rs.dhb.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rs.dhb.AppTest;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.db.Helper.CitySQLiteOpenHelper;
import com.rs.dhb.db.model.CityEntry;
import com.rs.dhb.utils.CityUtils;

import org.junit.Test;

import java.util.List;

public class CitySQLiteOpenHelperTest extends AppTest {

	@Test
	public void storedCitiesAreFoundReadAndDeleted() {
		// Clearing the shared instance makes getInstance build a helper for this test's context,
		// not reuse one kept from an earlier test.
		CitySQLiteOpenHelper.instance = null;
		CitySQLiteOpenHelper helper = CitySQLiteOpenHelper.getInstance(AppConfig.appContext);
		helper.insertCities("440000", "0", "广东省", helper.getDatabase());
		helper.insertCities("440300", "440000", "深圳市", helper.getDatabase());

		List<CityEntry> found = helper.queryCitiesById("440300");
		assertEquals(1, found.size());
		assertEquals("440000", found.get(0).parent_id);
		assertEquals("深圳市", found.get(0).area_name);
		// the query closed the shared handle: the city-id tool still reads through it
		assertEquals("广东省 深圳市", CityUtils.parseAddress(AppConfig.appContext, "440300"));

		// Deleting the city must leave its parent province in place.
		helper.deleteCity("440300");
		assertFalse(helper.isCityExists("440300"));
		assertTrue(helper.isCityExists("440000"));
	}
}
