/*
 * Robolectric tests of the seller and union screens against the fake server's "mhome" orders. They
 * cover the home pager's three figure pages, the union order list's paging, its pull-to-refresh
 * and filter screen, the affiliate's back and sign-out, and a customer's detail figures. text,
 * rows and threePagesWithFigures read views, and waitFor polls until each asynchronous load has
 * filled them.
 */
package rs.dhb.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.dhb.AppTest;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.login.activity.LoginActivity;
import com.rsung.dhbplugin.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import rs.dhb.manager.custom.activity.MCustomerDetailActivity;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MOrderDetailActivity;
import rs.dhb.manager.order.activity.MOrderScreenningActivity;
import rs.dhb.manager.order.activity.MUnionOrderActivity;

/** Issue 9: the seller's home figures, the union's order list, the affiliate's sign-out, a customer's figures. */
public class SellerHomeTest extends AppTest {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The order rows shown, without the "no more data" footer. */
	private static int rows(ListView lv) {
		// getCount includes footer views, so subtracting them leaves only the order rows.
		return lv.getCount() - lv.getFooterViewsCount();
	}

	@Test
	public void homeShowsTodayWeekAndMonthFiguresOfTheOrders() {
		signIn("seller");
		// counted by the date an order was created: DH005 of 40 days ago moved to today
		server.section("mhome", "orders").getAsJsonArray().get(4).getAsJsonObject().addProperty("create_date", java.time.LocalDate.now().toString());
		MHomeActivity home = Robolectric.buildActivity(MHomeActivity.class).setup().get();
		ViewPager pager = home.findViewById(R.id.id_page_vp);
		FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
		// Waits for the static systemInfo and for page 2's order count before reading all three
		// pages.
		waitFor(() -> MHomeActivity.systemInfo != null && pages.getItem(2).getView() != null
				&& ((TextView) pages.getItem(2).getView().findViewById(R.id.m_home_orders)).length() > 0);
		// One row per pager page in index order: order count, total, client count. Each later page
		// counts more orders: 3, then 4, then 5.
		String[][] expected = {{"3", "245.50", "2"}, {"4", "305.50", "2"}, {"5", "505.50", "2"}};
		for (int i = 0; i < 3; i++) {
			View page = pages.getItem(i).getView();
			assertEquals(expected[i][0], ((TextView) page.findViewById(R.id.m_home_orders)).getText().toString());
			assertEquals(expected[i][1], ((TextView) page.findViewById(R.id.m_home_total)).getText().toString());
			assertEquals(expected[i][2], ((TextView) page.findViewById(R.id.m_home_clients)).getText().toString());
		}
		// This tab moves the pager to page 2.
		home.findViewById(R.id.id_contacts_tv).performClick();
		assertEquals(2, pager.getCurrentItem());
	}

	/** The three pages the pager shows, each with its order count filled in. */
	private static boolean threePagesWithFigures(MHomeActivity home) {
		ViewPager pager = home.findViewById(R.id.id_page_vp);
		// Reads the pager's attached children, not only the adapter's count, so the views actually
		// laid out must each have a filled count.
		if (pager.getAdapter().getCount() != 3 || pager.getChildCount() != 3) {
			return false;
		}
		for (int i = 0; i < 3; i++) {
			if (((TextView) pager.getChildAt(i).findViewById(R.id.m_home_orders)).length() == 0) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void homeFiguresShowAgainWhenItsViewIsRebuiltAndWhenTheScreenTurns() {
		signIn("seller");
		org.robolectric.android.controller.ActivityController<MHomeActivity> screen = Robolectric.buildActivity(MHomeActivity.class).setup();
		waitFor(() -> threePagesWithFigures(screen.get()));
		androidx.fragment.app.FragmentManager fm = screen.get().getSupportFragmentManager();
		androidx.fragment.app.Fragment home = fm.findFragmentById(R.id.m_home_content);
		// Detaching and attaching destroys and rebuilds the fragment's view. commitNow applies
		// each step at once, so the wait sees the rebuilt pages.
		fm.beginTransaction().detach(home).commitNow();
		fm.beginTransaction().attach(home).commitNow();
		waitFor(() -> threePagesWithFigures(screen.get()));
		// recreate rebuilds the activity as a configuration change does.
		screen.recreate();
		waitFor(() -> threePagesWithFigures(screen.get()));
	}

	@Test
	public void unionOrdersPageByTenFilterAndOpenTheirDetail() {
		signIn("seller");
		MUnionOrderActivity activity = Robolectric.buildActivity(MUnionOrderActivity.class).setup().get();
		ListView lv = ((PullToRefreshListView) activity.findViewById(R.id.lv_order)).getRefreshableView();
		waitFor(() -> rows(lv) == 10);
		AbsListView.OnScrollListener scroll = shadowOf(lv).getOnScrollListener();
		// Rows 2 through 9 visible out of 10, followed by an idle state, reaches the end of the
		// list and asks for the next page. That page brings the total to 12 and adds a single
		// footer.
		scroll.onScroll(lv, 2, 8, 10);
		scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> rows(lv) == 12);
		assertEquals(1, lv.getFooterViewsCount());

		// The row is built through the adapter and clicked. Its intent carries the order id, its
		// company_id and the isUnion flag.
		lv.getAdapter().getView(0, null, lv).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(MOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("id"));
		assertEquals("100", detail.getStringExtra("company_id"));
		assertTrue(detail.getBooleanExtra("isUnion", false));

		activity.findViewById(R.id.iv_filter).performClick();
		Intent filter = shadowOf(activity).getNextStartedActivity();
		MOrderScreenningActivity screen = Robolectric.buildActivity(MOrderScreenningActivity.class, filter).setup().get();
		((EditText) screen.findViewById(R.id.screen_search)).setText("南门");
		for (int[] choice : new int[][]{{R.id.screen_status, 2}, {R.id.screen_pay, 3}}) { // 已确认, 已付款 after 全部
			screen.findViewById(choice[0]).performClick();
			ListView states = ShadowDialog.getLatestDialog().findViewById(R.id.custom_listv);
			waitFor(() -> states.getChildCount() == 4);
			states.getChildAt(choice[1]).performClick();
		}
		assertEquals("已付款", text(screen, R.id.screen_pay));
		screen.findViewById(R.id.screen_ok).performClick();
		// The filter screen's result is forwarded by hand, because separately built activities
		// don't deliver results.
		shadowOf(activity).receiveResult(filter, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
		// The "南门" search plus the two chosen states leave only order LH001.
		waitFor(() -> rows(lv) == 1);
		assertTrue(((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.m_order_num)).getText().toString().startsWith("LH001"));
	}

	@Test
	public void aSlowPullDownFromTheTopRefreshesTheUnionOrders() {
		signIn("seller");
		MUnionOrderActivity activity = Robolectric.buildActivity(MUnionOrderActivity.class).setup().get();
		PullToRefreshListView refresh = activity.findViewById(R.id.lv_order);
		ListView lv = refresh.getRefreshableView();
		waitFor(() -> rows(lv) == 10);
		// The status changes on the server after the first load, so only a refresh can show it.
		server.section("mhome", "orders").getAsJsonArray().get(0).getAsJsonObject().addProperty("status_name", "已取消");
		long t = SystemClock.uptimeMillis();
		// Moves of 3 px each carry the touch from y 20 to 320, with time advancing 1 ms per pixel,
		// and then the finger is released.
		for (int y = 0; y <= 300; y += 3) { // 3 px a move, from the top row down
			refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, y == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, 20 + y, 0));
		}
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 301, MotionEvent.ACTION_UP, 100, 320, 0));
		// the list scrolled up before the reply comes
		for (int y = 0; y <= 200; y += 10) {
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 + y, y == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, 250 - y, 0));
		}
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 601, MotionEvent.ACTION_UP, 100, 50, 0));
		// The refreshed row shows the new status name at the end of its order number text.
		waitFor(() -> ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.m_order_num)).getText().toString().endsWith("已取消"));
	}

	@Test
	public void affiliateLeavesOnTheSecondBackAndSignsOutToTheLoginScreen() {
		signIn("union");
		MUnionOrderActivity first = Robolectric.buildActivity(MUnionOrderActivity.class).setup().get();
		// The first back leaves the screen open, and only the second finishes it.
		first.onBackPressed();
		assertFalse(first.isFinishing());
		first.onBackPressed();
		assertTrue(first.isFinishing());

		MUnionOrderActivity activity = Robolectric.buildActivity(MUnionOrderActivity.class).setup().get();
		activity.findViewById(R.id.iv_logout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_ok).performClick();
		// Sign-out clears both AppConfig.skey and the saved "p_mskey" before LoginActivity starts.
		waitFor(activity::isFinishing);
		assertNull(AppConfig.skey);
		assertNull(PreferenceUtil.getString(activity, "p_mskey"));
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aCustomerOfAnOrderShowsItsFigures() {
		signIn("union");
		MOrderDetailActivity order = Robolectric.buildActivity(MOrderDetailActivity.class, new Intent().putExtra("id", "6")).setup().get();
		waitFor(() -> text(order, R.id.m_detail_client).length() > 0);
		order.findViewById(R.id.m_detail_client).performClick();
		Intent next = shadowOf(order).getNextStartedActivity();
		assertEquals(MCustomerDetailActivity.class.getName(), next.getComponent().getClassName());
		MCustomerDetailActivity customer = Robolectric.buildActivity(MCustomerDetailActivity.class, next).setup().get();
		// The field can be absent until the detail view is built, hence the null check before
		// reading its text.
		waitFor(() -> customer.findViewById(R.id.qk_money_value) != null && text(customer, R.id.qk_money_value).length() > 0);
		assertEquals("2024-06-03 08:15", text(customer, R.id.last_login_value));
		// The expected last order date is computed at run time as yesterday.
		assertEquals(java.time.LocalDate.now().minusDays(1).toString(), text(customer, R.id.last_order_value));
		assertEquals("120.00", text(customer, R.id.yck_money_value));
		assertEquals("15.00", text(customer, R.id.qk_money_value));
	}
}
