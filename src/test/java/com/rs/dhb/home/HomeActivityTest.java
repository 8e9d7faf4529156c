/*
 * Tests the buyer's home screen against the test server, whose data each test can change before or
 * after it opens the screen. The helpers open the screen and wait until its network-loaded lists
 * are laid out, take the next intent the screen started, open the goods list that intent targets
 * and collect the names it shows, and flatten the visible texts into one string joined by bars so
 * that a whole section can be compared in one assertion. Most checks go from a tap to the intent
 * it starts, and then to what that intent's screen shows.
 */
package com.rs.dhb.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.rs.dhb.AppTest;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.goods.activity.NewGoodsListActivity;
import com.rs.dhb.goods.activity.SearchActivity;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.jsbridge.WebAppInterface;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.sale.activity.SaleDetailActivity;
import com.rs.dhb.sale.activity.SaleListActivity;
import com.rs.dhb.base.adapter.GoodsListBigImgAdapter;
import com.rs.dhb.view.BadgeButton;
import com.rs.dhb.view.NewAdd2SPCDialog2;
import com.rs.dhb.view.UpdateDialog;
import com.rsung.dhbplugin.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import data.dhb.CartDataStore;

/** The buyer's home page, from the launcher, against the server stand-in. */
public class HomeActivityTest extends AppTest {

	private HomeActivity open() {
		signIn("buyer");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The wait ends when the suggested goods have an adapter and a height, and the promotions
		// either have an adapter or have their section hidden, which also covers a server with no
		// promotions.
		waitFor(() -> adapterOf(home, R.id.home_sgst_gds_lv) != null && ((View) home.findViewById(R.id.home_sgst_gds_lv)).getHeight() > 0
				&& (adapterOf(home, R.id.home_remotion_lv) != null || !home.findViewById(R.id.remotion_layout).isShown()));
		return home;
	}

	private static RecyclerView.Adapter<?> adapterOf(Activity a, int id) {
		return ((RecyclerView) a.findViewById(id)).getAdapter();
	}

	private static Intent next(Activity a) {
		// getNextStartedActivity takes the intent off the shadow's queue, so each call returns the
		// one after it, and null once none is left.
		return shadowOf(a).getNextStartedActivity();
	}

	/** The goods a list opened by this intent shows. */
	private static List<String> listOf(Intent intent) {
		// The goods list is built from the captured intent, so the extras in that intent decide
		// what the list asks the server for.
		Activity list = Robolectric.buildActivity(NewGoodsListActivity.class, intent).setup().get();
		ListView lv = list.findViewById(R.id.gds_lv);
		// The wait ends when goods arrive or the no-data view shows; in the second case the name
		// list comes back empty.
		waitFor(() -> lv.getAdapter().getCount() > 0 || list.findViewById(R.id.no_data).isShown());
		List<String> names = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			names.add(((GoodsItem) lv.getAdapter().getItem(i)).getGoods_name());
		}
		return names;
	}

	private static String texts(View v) {
		// Views that are hidden or gone add nothing, so the string holds only what the user can
		// see.
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (v instanceof TextView) {
			// Each text is followed by a bar, e.g. two texts A and B give A|B|.
			return ((TextView) v).getText() + "|";
		}
		StringBuilder out = new StringBuilder();
		// The loop condition also checks for ViewGroup, so a view that is neither a text nor a
		// group adds an empty string.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			out.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out.toString();
	}

	@Test
	public void showsTheStandInsBannersPromotionsAndGoods() {
		HomeActivity home = open();
		assertEquals("鲜丰食品批发", ((TextView) home.findViewById(R.id.home_title)).getText().toString());
		ViewPager banners = (ViewPager) ((ViewGroup) home.findViewById(R.id.fgm_goods_act)).getChildAt(0);
		assertEquals(2, ((ViewGroup) ((ViewGroup) home.findViewById(R.id.fgm_goods_act)).getChildAt(1)).getChildCount());
		assertEquals("牛奶特价周|2024-06-01 至 2024-06-30|进行中|买大米赠食用油|2024-07-01 至 2024-07-15|未开始|",
				texts(home.findViewById(R.id.home_remotion_lv)));
		assertEquals("矿泉水 550ml|1.50|瓶|纯牛奶 250ml|3.00|盒|东北大米 5kg|39.90|袋|",
				texts(home.findViewById(R.id.home_sgst_gds_lv)));
		// A normal open must show no dialog, such as the update dialog that is tested further
		// down.
		assertNull(ShadowDialog.getLatestDialog());

		// a banner opens its tag's goods (url_type 2) or its web page (url_type 1)
		banners.getChildAt(0).performClick();
		Intent tag = next(home);
		// The first banner carries tag 3, and the list it opens must show exactly that tag's
		// goods.
		assertEquals("3", tag.getStringExtra("tag_id"));
		assertEquals("[矿泉水 550ml, 纯牛奶 250ml, 花生油 5L]", listOf(tag).toString());
		// setCurrentItem with smoothScroll false moves the pager at once, so the click right after
		// it reaches the second banner.
		banners.setCurrentItem(banners.getCurrentItem() + 1, false);
		banners.getChildAt(1).performClick();
		Intent web = next(home);
		assertEquals("com.rs.dhb.base.activity.CacheWebViewActivity", web.getComponent().getClassName());
		// The web banner's link points at a file on the test server, so the expected url begins
		// with the server's address.
		assertEquals(server.url() + "/files/guide.html", web.getStringExtra("url"));
	}

	@Test
	public void aSearchedTermOpensAListOfExactlyTheMatchingGoods() {
		HomeActivity home = open();
		home.findViewById(R.id.home_sch_sch).performClick();
		Intent search = next(home);
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		// The search screen's result is fed back by hand, with the term in the same search extra
		// that SearchActivityTest checks, and the list must then show only the two goods that
		// match it.
		shadowOf(home).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("search", "牛"));
		assertEquals("[红烧牛肉方便面, 纯牛奶 250ml]", listOf(next(home)).toString());
	}

	@Test
	public void theEntriesOpenTheirGoodsLists() {
		HomeActivity home = open();
		home.findViewById(R.id.new_v).performClick();
		Intent fresh = next(home);
		// The new-goods entry passes its title to the list as an extra.
		assertEquals("新品上市", fresh.getStringExtra("title"));
		assertEquals("[矿泉水 550ml, 红烧牛肉方便面]", listOf(fresh).toString());
		home.findViewById(R.id.sg_btn).performClick();
		assertEquals("[矿泉水 550ml, 纯牛奶 250ml, 东北大米 5kg]", listOf(next(home)).toString());
		home.findViewById(R.id.goods_all).performClick();
		// The all-goods entry lists every goods the server holds, six here.
		assertEquals(6, listOf(next(home)).size());
	}

	@Test
	public void aPagesGoodsListShowsOnlyItsBrandOrFullGiftGoods() {
		HomeActivity home = open();
		// The id 14 passed in fifth place must narrow the list to two goods, and the id 72 passed
		// in third place below must narrow it to one.
		WebAppInterface.launchGoodsList(home, null, null, null, "14", null); // as jumpTo goods_list
		assertEquals("[东北大米 5kg, 花生油 5L]", listOf(next(home)).toString());
		WebAppInterface.launchGoodsList(home, null, "72", null, null, null);
		assertEquals("[东北大米 5kg]", listOf(next(home)).toString());
		// a full-gift promotion lists every goods it names, also one an earlier promotion names
		server.section("home", "promotions").getAsJsonArray().add(JsonParser.parseString("{\"promotion_id\": \"74\", \"goods_ids\": [\"2\", \"3\", \"5\"]}"));
		// Promotion 74 is added to the server only after the screen has opened, so the list must
		// fetch it when the list itself opens.
		WebAppInterface.launchGoodsList(home, null, "74", null, null, null);
		assertEquals("[红烧牛肉方便面, 纯牛奶 250ml, 花生油 5L]", listOf(next(home)).toString());
	}

	/** A page's jump (toCategory, toOrder) sets its flag and opens another home screen. */
	private static ViewGroup jumpedTo(ActivityController<HomeActivity> controller) {
		// The jumped-to screen fills its content area from the network, so the wait ends when the
		// content has a child that has children of its own.
		ViewGroup content = controller.get().findViewById(R.id.home_content);
		waitFor(() -> content.getChildCount() > 0 && ((ViewGroup) content.getChildAt(0)).getChildCount() > 0);
		// Taking the jump must clear both flags, so a later home screen opens as usual.
		assertFalse(AppConfig.isJumpToCategory || AppConfig.isJumpToOrder);
		return content;
	}

	@Test
	public void aCategoryJumpListsTheCategoriesAndAnOrderJumpTheBuyersOrders() {
		HomeActivity home = open();
		// Setting the flag before building a second home screen makes that screen open on the
		// categories.
		AppConfig.isJumpToCategory = true;
		ViewGroup categories = jumpedTo(Robolectric.buildActivity(HomeActivity.class).setup());
		assertEquals("饮料乳品|方便食品|粮油调味|", texts(categories));
		((ListView) categories.getChildAt(0)).performItemClick(null, 0, 0);
		assertEquals("[矿泉水 550ml, 纯牛奶 250ml]", listOf(next((Activity) categories.getContext())).toString());
		AppConfig.isJumpToOrder = true;
		ActivityController<HomeActivity> orders = Robolectric.buildActivity(HomeActivity.class).setup();
		// Each order row joins the order number, the amount and the payment state, and the rows
		// follow the server's order.
		assertEquals("DH001  ¥120.00  已付款|DH003  ¥60.00  部分付款|DH005  ¥45.00  未付款|", texts(jumpedTo(orders)));
		// a turn keeps the orders
		assertEquals("DH001  ¥120.00  已付款|DH003  ¥60.00  部分付款|DH005  ¥45.00  未付款|", texts(jumpedTo(orders.recreate())));
	}

	@Test
	public void promotionLinksOpenTheSaleListAndTheSaleDetail() {
		HomeActivity home = open();
		((RecyclerView) home.findViewById(R.id.home_remotion_lv)).getChildAt(1).performClick();
		// The second promotion row must pass promotion id 72 to the screen it starts.
		assertEquals("72", next(home).getStringExtra("promotion_id"));

		home.findViewById(R.id.all_promotion).performClick();
		Activity list = Robolectric.buildActivity(SaleListActivity.class, next(home)).setup().get();
		RecyclerView sales = list.findViewById(R.id.sale_rv);
		// The server holds two sales, and the wait lasts until both rows are laid out.
		waitFor(() -> sales.getChildCount() == 2);
		sales.getChildAt(0).performClick();
		Activity sale = Robolectric.buildActivity(SaleDetailActivity.class, next(list)).setup().get();
		// The detail loads over the network, so the test waits until the name has been filled in.
		waitFor(() -> ((TextView) sale.findViewById(R.id.sale_name)).length() > 0);
		assertEquals("牛奶特价周", ((TextView) sale.findViewById(R.id.sale_name)).getText().toString());
		assertEquals("进行中", ((TextView) sale.findViewById(R.id.sale_status)).getText().toString());
	}

	private static Dialog optionsOf(RecyclerView goods, int position) {
		goods.getChildAt(position).performClick();
		// The options dialog opens only after a network call, so the test first waits for the
		// dialog and then for its option rows.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewAdd2SPCDialog2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		waitFor(() -> ((ListView) dialog.findViewById(R.id.spc_options_lv)).getChildCount() > 0);
		return dialog;
	}

	private static EditText number(Dialog dialog, int row) {
		// The row index counts the list's visible children, and each row holds its own number
		// field.
		return ((ListView) dialog.findViewById(R.id.spc_options_lv)).getChildAt(row).findViewById(R.id.spc_o_num);
	}

	@Test
	public void addingAnItemUpdatesItsBadgeAndTheCartCount() {
		HomeActivity home = open();
		RecyclerView goods = home.findViewById(R.id.home_sgst_gds_lv);
		Dialog dialog = optionsOf(goods, 1);
		// Two of the first option and one of the second make three in all, which the item badge
		// and the cart badge must then show.
		number(dialog, 0).setText("2");
		number(dialog, 1).setText("1");
		dialog.findViewById(R.id.spc_confirm).performClick();

		TextView badge = ((GoodsListBigImgAdapter.Holder) goods.findViewHolderForAdapterPosition(1)).inCartV;
		assertEquals("3", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("3", ((BadgeButton) home.findViewById(R.id.nav_right)).getBadge());
		// The cart store keeps the first option's number on its own, two here, apart from the
		// total of three.
		assertEquals("2", CartDataStore.getNumber("3001", "11"));
		// the dialog opens again on the numbers in the cart
		ShadowDialog.reset();
		// ShadowDialog.reset clears the latest dialog, so optionsOf waits for the newly opened
		// dialog and not the old one.
		assertEquals("2", number(optionsOf(goods, 1), 0).getText().toString());
	}

	private static void pullDown(HomeActivity home) {
		View refresh = home.findViewById(R.id.refreshLayout);
		// All the events share one down time, as the events of a single gesture need.
		long t = SystemClock.uptimeMillis();
		// Each pair is an action and its y: down at 100, moves to 300 and then 400, up at 400,
		// which makes a 300-pixel pull at x 100.
		for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
			refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
		}
	}

	@Test
	public void pullingDownReloadsThePageAndTheServersCartReachesTheBadgesAfterTheGoods() {
		HomeActivity home = open();
		// Removing a promotion on the server lets the wait below see that the page was reloaded,
		// with one row left instead of two.
		server.section("home", "promotions").getAsJsonArray().remove(0);
		// A cart entry with number 4 is added on the server, so a badge showing 4 proves that the
		// cart was reloaded.
		server.data.getAsJsonObject("home").getAsJsonObject("carts").add("11", JsonParser.parseString("{\"3001\":{\"goods_id\":\"3\","
				+ "\"options_id\":\"301\",\"price_id\":\"3001\",\"number\":\"4\",\"units\":\"base_units\",\"number_price\":[]}}"));
		pullDown(home); // a refresh reloads the page and the cart, not the goods
		waitFor(() -> adapterOf(home, R.id.home_remotion_lv).getItemCount() == 1);
		TextView badge = ((GoodsListBigImgAdapter.Holder) ((RecyclerView) home.findViewById(R.id.home_sgst_gds_lv)).findViewHolderForAdapterPosition(1)).inCartV;
		// The badge must show the server's 4 in place of the earlier count, and it must be
		// visible.
		waitFor(() -> "4".equals(badge.getText().toString()) && badge.isShown());
		assertEquals("4", ((BadgeButton) home.findViewById(R.id.nav_right)).getBadge());
	}

	@Test
	public void aBannerAfterOneWithoutPictureOpensItsOwnLinkAndTheBuiltInPictureNone() {
		// The first banner's picture is emptied before the screen opens, so the first page shown
		// must open the guide page, which is the second banner's link.
		server.section("home", "banners").getAsJsonArray().get(0).getAsJsonObject().addProperty("img", "");
		HomeActivity home = open();
		((ViewGroup) ((ViewGroup) home.findViewById(R.id.fgm_goods_act)).getChildAt(0)).getChildAt(0).performClick();
		assertEquals(server.url() + "/files/guide.html", next(home).getStringExtra("url"));
		// with no banner picture the built-in one shows, and a tap on it opens nothing
		server.section("home", "banners").getAsJsonArray().get(1).getAsJsonObject().addProperty("img", "");
		// Now both banners lack a picture, so a fresh screen shows the built-in picture, and a tap
		// on it must start nothing.
		HomeActivity plain = open();
		((ViewGroup) ((ViewGroup) plain.findViewById(R.id.fgm_goods_act)).getChildAt(0)).getChildAt(0).performClick();
		assertNull(next(plain));
	}

	@Test
	public void aNewerVersionOnTheServerShowsTheUpdateDialog() {
		// The server now reports version 1.1.0, which the screen must treat as newer than the
		// app's own version.
		server.section("home", "about").getAsJsonObject().addProperty("new_version", "1.1.0");
		HomeActivity home = open();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本 1.1.0", ((TextView) update.findViewById(R.id.update_version)).getText().toString());
		update.findViewById(R.id.update_now).performClick();
		Intent download = next(home);
		// Updating hands the apk link to a view intent and does not download the file inside the
		// app.
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(server.url() + "/files/app.apk", download.getDataString());
	}

	@Test
	public void noPromotionsHidesTheirSection() {
		// Emptying the promotions must hide their list, header and line, and show the second
		// layout in their place.
		server.data.getAsJsonObject("home").add("promotions", new JsonArray());
		HomeActivity home = open();
		for (int id : new int[]{R.id.remotion_layout, R.id.home_remotion_lv, R.id.first_line}) {
			assertEquals(View.GONE, home.findViewById(id).getVisibility());
		}
		assertEquals(View.VISIBLE, home.findViewById(R.id.remotion_layout2).getVisibility());
	}

	@Test
	public void aRefusedSessionLogsOutToTheSignIn() {
		signIn("buyer");
		// The account's key is changed on the server after signIn saved the old one, so the server
		// refuses the saved session.
		server.section("accounts", "list").getAsJsonArray().get(0).getAsJsonObject().addProperty("skey", "renewed");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The screen finishes by itself once the refusal arrives.
		waitFor(home::isFinishing);
		assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
		// Both the key held in memory and the saved buyer key must be cleared.
		assertNull(AppConfig.skey);
		assertNull(PreferenceUtil.getString(home, "p_skey"));
	}
}
