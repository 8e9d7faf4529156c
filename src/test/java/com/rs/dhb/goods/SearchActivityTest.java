/*
 * Drives the search screen against the test server. Each test opens it, runs the main looper until
 * the hot terms have loaded, and then checks what the screen hands back to its caller in the
 * search extra of its result intent.
 */
package com.rs.dhb.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.rs.dhb.AppTest;
import com.rs.dhb.R;
import com.rs.dhb.goods.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SearchActivityTest extends AppTest {

	private SearchActivity open() {
		ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
		SearchActivity activity = c.get();
		ViewGroup tags = activity.findViewById(R.id.scLayout);
		TextView none = activity.findViewById(R.id.search_no_info);
		// The terms arrive over the network, so the wait ends when either tag views appear or the
		// no-data view shows.
		waitFor(() -> tags.getChildCount() > 0 || none.getVisibility() == View.VISIBLE);
		return activity;
	}

	@Test
	public void showsTheHotTermsAndHandsTheChosenOneBack() {
		SearchActivity activity = open();
		ViewGroup tags = activity.findViewById(R.id.scLayout);
		// The server's data holds five hot terms, and the third one (index 2) is the one chosen
		// below.
		assertEquals(5, tags.getChildCount());
		assertEquals("牛奶", ((TextView) tags.getChildAt(2)).getText().toString());

		tags.getChildAt(2).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("牛奶", shadowOf(activity).getResultIntent().getStringExtra("search"));
	}

	@Test
	public void typedTermGoesBackFromTheButtonAndTheKeyboardButNotAnEmptyOne() {
		SearchActivity activity = open();
		EditText et = activity.findViewById(R.id.search_goods_sch);
		// The field is still empty here, so the search button must do nothing and leave the screen
		// open.
		activity.findViewById(R.id.search_goods_right).performClick();
		assertFalse(activity.isFinishing());

		// The spaces around the term are typed on purpose, because the result must come back
		// trimmed.
		et.setText("  大米 ");
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("大米", shadowOf(activity).getResultIntent().getStringExtra("search"));

		// A second screen tests the search button path on its own, apart from the keyboard action
		// used above.
		SearchActivity second = open();
		((EditText) second.findViewById(R.id.search_goods_sch)).setText("油");
		second.findViewById(R.id.search_goods_right).performClick();
		assertEquals("油", shadowOf(second).getResultIntent().getStringExtra("search"));
	}

	@Test
	public void noHotTermsShowsTheNoHistoryView() {
		// The hot terms are replaced with an empty array before the screen opens, so it must fall
		// back to the no-history view.
		server.data.getAsJsonObject("goods").add("hot_terms", new JsonArray());
		SearchActivity activity = open();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.search_no_info).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.scLayout).getVisibility());
		// A null result intent means that nothing was handed back.
		assertNull(shadowOf(activity).getResultIntent());
	}
}
