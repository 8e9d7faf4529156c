/*
 * Robolectric tests of a seller placing orders for a customer, run against AppTest's fake server.
 * Tests seed the server's JSON "ordering" section and read it back through lines. In the flows, a
 * client query opens the cart, the cart opens a staff chooser whose result is forwarded back, and
 * goods search opens spec dialogs whose confirm rewrites the customer's server cart. The filter
 * and confirm dialogs are built directly, with callbacks that record what they report. waitFor
 * polls until the asynchronous loads and dismissals have happened.
 */
package rs.dhb.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.client.query.ClientQuery;

import com.rs.dhb.AppTest;
import com.rs.dhb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.custom.model.MCustomDetailResult;
import rs.dhb.manager.custom.model.MCustomScreenningResult.MNameValue;
import rs.dhb.manager.dialog.MOnLineGoodsMulteDialog;
import rs.dhb.manager.home.model.CommonMCustom;
import rs.dhb.manager.order.activity.MOnLineCartActivity;
import rs.dhb.manager.order.activity.MOnLineGoodsSearchActivity;
import rs.dhb.manager.order.activity.MOnLineStaffChooseActivity;
import rs.dhb.manager.view.CustomFilterDialog;
import rs.dhb.manager.view.DHBDialog;

/** The seller's ordering for a customer: staff choice, spec dialogs, filter and confirm dialogs. */
public class OnLineOrderingTest extends AppTest {

	@Test
	public void staffChosenForTheCustomersOrderComesBackToTheCart() {
		signIn("seller");
		// Adds staff fields to client 2 in the fake server's data before any screen loads it.
		item("ordering", "clients", "client_id", "2").addProperty("staff_id", "7");
		item("ordering", "clients", "client_id", "2").addProperty("staff_name", "王经理");
		Activity web = Robolectric.buildActivity(Activity.class).setup().get();
		// The query for client 1 starts the cart asynchronously. peekNextStartedActivity does not
		// consume the intent, so the next line can still take it.
		ClientQuery.INSTANCE.queryClientInfo(web, "1");
		waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
		MOnLineCartActivity cart = Robolectric.buildActivity(MOnLineCartActivity.class, shadowOf(web).getNextStartedActivity()).setup().get();
		TextView staffRow = cart.findViewById(R.id.cart_staff);
		assertEquals("业务员：李娜", staffRow.getText().toString());

		staffRow.performClick();
		Intent in = shadowOf(cart).getNextStartedActivity();
		Activity choose = Robolectric.buildActivity(MOnLineStaffChooseActivity.class, in).setup().get();
		RecyclerView list = choose.findViewById(R.id.customListRv);
		// Four staff rows. Row 1 carries the visible select mark for the current staff, and row 0
		// does not.
		waitFor(() -> list.getChildCount() == 4);
		assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.selectTv).getVisibility());
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.selectTv).getVisibility());
		// The click sets the chooser's result, but separately built activities don't pass results
		// to each other. The test therefore forwards the code and intent to the cart with the
		// original request intent.
		list.getChildAt(2).performClick();
		shadowOf(cart).receiveResult(in, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
		assertEquals("业务员：张伟", staffRow.getText().toString());

		cart.findViewById(R.id.cart_custom).performClick(); // the same customer chosen in the popup: the same staff
		RecyclerView customs = ShadowDialog.getLatestDialog().findViewById(R.id.custom_choose_view);
		waitFor(() -> customs.getChildCount() == 2);
		// each customer is listed with the staff choosing it gives: the default staff before its staff
		assertEquals("李娜", ((TextView) customs.getChildAt(0).findViewById(R.id.cart_goods_number)).getText().toString());
		assertEquals("张伟", ((TextView) customs.getChildAt(1).findViewById(R.id.cart_goods_number)).getText().toString());
		// Choosing the first customer in the popup puts its staff back on the cart row.
		customs.getChildAt(0).performClick();
		assertEquals("业务员：李娜", staffRow.getText().toString());
	}

	@Test
	public void aCombinationGoodsShowsTheGoodsItHoldsInItsSpecDialog() {
		Activity search = goodsSearch();
		RecyclerView goods = search.findViewById(R.id.goods_search_list);
		((EditText) search.findViewById(R.id.goods_search_et)).setText("组合");
		search.findViewById(R.id.goods_search_btn).performClick();
		waitFor(() -> goods.getChildCount() == 1);
		goods.getChildAt(0).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.single_combine) != null);
		assertEquals("组合：纯牛奶 250ml×2、红烧牛肉方便面×1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.single_combine)).getText().toString());
	}

	@Test
	public void multiSpecGoodsConfirmedReachesTheCustomersCart() {
		Activity search = goodsSearch();
		RecyclerView goods = search.findViewById(R.id.goods_search_list);
		// Row 2 of the search results is the goods that opens the multi-spec dialog, which is why
		// goodsSearch waits for more than two rows.
		goods.getChildAt(2).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof MOnLineGoodsMulteDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("上次：2024-05-02买过", ((TextView) dialog.findViewById(R.id.lastOrderSummaryTv)).getText().toString());
		ListView options = dialog.findViewById(R.id.spc_options_lv);
		// Two option rows, entered as 6 and 2, become server lines for price ids 3001 and 3002 in
		// that order.
		waitFor(() -> options.getChildCount() == 2);
		((EditText) options.getChildAt(0).findViewById(R.id.spc_o_num)).setText("6");
		((EditText) options.getChildAt(1).findViewById(R.id.spc_o_num)).setText("2");
		dialog.findViewById(R.id.spc_confirm).performClick();
		waitFor(() -> !dialog.isShowing());
		assertEquals("[\"3001:6\",\"3002:2\"]", lines());

		// Reopening and entering 4 on the first option only leaves 3002 at 2. 3001 now holds 10,
		// that is 6 + 4, and comes after 3002 in the server cart.
		goods.getChildAt(2).performClick();
		// The condition excludes the earlier dialog, which is still the latest until the new one
		// is shown.
		waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof MOnLineGoodsMulteDialog);
		Dialog again = ShadowDialog.getLatestDialog();
		ListView options2 = again.findViewById(R.id.spc_options_lv);
		waitFor(() -> options2.getChildCount() == 2);
		((EditText) options2.getChildAt(0).findViewById(R.id.spc_o_num)).setText("4");
		again.findViewById(R.id.spc_confirm).performClick();
		waitFor(() -> !again.isShowing());
		assertEquals("[\"3002:2\",\"3001:10\"]", lines());
	}

	@Test
	public void aCartLineChangedInTheSpecDialogReplacesItsNumberAndZeroDropsIt() {
		signIn("seller");
		// Seeds customer 1's server cart with one line for price 3001, number 6. Gson's
		// parseString reads this lenient form with unquoted keys and single quotes.
		server.data.getAsJsonObject("ordering").getAsJsonObject("carts").getAsJsonArray("1").add(com.google.gson.JsonParser.parseString(
				"{goods_id:'3',price_id:'3001',options_id:'301',goods_name:'纯牛奶 250ml',options_name:'原味',number:'6',units:'盒',whole_price:'3.00'}"));
		MCustomDetailResult.MCustomDetailData custom = new MCustomDetailResult.MCustomDetailData();
		custom.client_id = "1";
		Activity web = Robolectric.buildActivity(Activity.class).setup().get();
		MOnLineCartActivity.Companion.start(web, true, custom);
		MOnLineCartActivity cart = Robolectric.buildActivity(MOnLineCartActivity.class, shadowOf(web).getNextStartedActivity()).setup().get();
		RecyclerView list = cart.findViewById(R.id.cart_list);
		// The same edit runs twice. 9 replaces the number instead of adding to it, giving 9 rather
		// than 15. 0 then removes the line, so the cart becomes [] and the list ends empty.
		for (String number : new String[]{"9", "0"}) {
			waitFor(() -> list.getChildCount() == 1);
			list.getChildAt(0).performClick();
			// isShowing is part of the wait so that the second round does not take the first
			// round's dismissed dialog.
			waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
					&& ShadowDialog.getLatestDialog().findViewById(R.id.single_number) != null);
			Dialog single = ShadowDialog.getLatestDialog();
			assertEquals("上次：2024-05-02买过12盒", ((TextView) single.findViewById(R.id.single_last_purchase)).getText().toString());
			((EditText) single.findViewById(R.id.single_number)).setText(number);
			single.findViewById(R.id.single_confirm).performClick();
			waitFor(() -> !single.isShowing());
			assertEquals(number.equals("0") ? "[]" : "[\"3001:9\"]", lines());
		}
		waitFor(() -> list.getChildCount() == 0);
	}

	/** The seller's goods search for customer 1, once it shows the goods. */
	private Activity goodsSearch() {
		signIn("seller");
		CommonMCustom custom = new CommonMCustom();
		custom.client_id = "1";
		// The customer goes in as the "custom" extra with client id 1, the cart that lines reads.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), MOnLineGoodsSearchActivity.class).putExtra("custom", custom);
		Activity search = Robolectric.buildActivity(MOnLineGoodsSearchActivity.class, in).setup().get();
		RecyclerView goods = search.findViewById(R.id.goods_search_list);
		// Tests click row 2, so at least three rows must be bound before the activity is returned.
		waitFor(() -> goods.getChildCount() > 2);
		return search;
	}

	/** The customer's cart on the server: price id and number of each line. */
	private String lines() {
		// Each server line becomes "price_id:number" in server order, so assertions check both the
		// numbers and the order of the lines.
		com.google.gson.JsonArray out = new com.google.gson.JsonArray();
		for (com.google.gson.JsonElement e : server.data.getAsJsonObject("ordering").getAsJsonObject("carts").getAsJsonArray("1")) {
			out.add(e.getAsJsonObject().get("price_id").getAsString() + ":" + e.getAsJsonObject().get("number").getAsString());
		}
		return out.toString();
	}

	@Test
	public void filterMultiSelectReturnsTheJoinedNamesAndValuesInListOrder() {
		List<MNameValue> items = new ArrayList<>();
		for (String[] nv : new String[][]{{"启用", "1"}, {"停用", "2"}, {"待审核", "3"}}) {
			MNameValue item = new MNameValue();
			item.setName(nv[0]);
			item.setValue(nv[1]);
			items.add(item);
		}
		// A two-slot array lets the anonymous callback store its type and data, since a captured
		// local must be effectively final.
		Object[] got = new Object[2];
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CustomFilterDialog dialog = new CustomFilterDialog(items, new com.rs.dhb.base.callback.DialogCallback() {
			@Override
			public void callBack(int type, Object data) {
				got[0] = type;
				got[1] = data;
			}
		}, 3, null, true, "状态", activity, R.style.MyDialog);
		dialog.setMultiSelect(true);
		dialog.show();
		android.widget.ListView list = dialog.findViewById(R.id.custom_listv);
		// Four rows: "全部" first, then the three items, so item n sits at list index n + 1.
		waitFor(() -> list.getChildCount() == 4);
		assertEquals("全部", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.pp_lv_tv)).getText().toString());
		// "待审核" is clicked before "启用", yet the result joins names and values in list order:
		// "启用,待审核" and "1,3".
		list.getChildAt(3).performClick();
		list.getChildAt(1).performClick();
		android.view.ViewGroup panel = dialog.findViewById(R.id.order_filter_layout2);
		// The panel's last child is the confirm control that fires the callback.
		panel.getChildAt(panel.getChildCount() - 1).performClick();
		assertEquals(3, got[0]);
		assertEquals("启用,待审核", ((MNameValue) got[1]).getName());
		assertEquals("1,3", ((MNameValue) got[1]).getValue());
	}

	@Test
	public void confirmDialogReportsEachButtonWithItsTag() {
		List<String> clicks = new ArrayList<>();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The tag set with setConfirmTag reaches the positive click as obj; the negative click
		// gets null.
		DHBDialog dialog = new DHBDialog.Builder().setContentText("确定删除吗？").setConfirmTag("del")
				.setListener(new DHBDialog.ButtonClickListener() {
					@Override
					public void onNegativeClick(DHBDialog d, View view, Object obj) {
						clicks.add("cancel:" + obj);
					}

					@Override
					public void onPositiveClick(DHBDialog d, View view, Object obj) {
						clicks.add("confirm:" + obj);
						// Only the positive listener dismisses, so the dialog is still showing
						// after cancel and closed after confirm.
						d.dismiss();
					}
				}).build(activity);
		dialog.show();
		// No title was set, so the dialog shows its default title.
		assertEquals("提示", ((android.widget.TextView) dialog.findViewById(R.id.dialog_tb_title)).getText().toString());
		dialog.findViewById(R.id.dialog_tb_cancel).performClick();
		assertEquals(true, dialog.isShowing());
		dialog.findViewById(R.id.dialog_tb_confirm).performClick();
		assertEquals("[cancel:null, confirm:del]", clicks.toString());
		assertEquals(false, dialog.isShowing());
	}

	@Test
	public void aSkinDialogWithCancelHiddenClosesThroughItsConfirm() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The skin type hides cancel, and confirm closes the dialog without a listener.
		DHBDialog dialog = new DHBDialog.Builder().setType(DHBDialog.TYPE_SKIN_CANCEL_HIDDEN).build(activity);
		dialog.show();
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_tb_cancel).getVisibility());
		dialog.findViewById(R.id.dialog_tb_confirm).performClick();
		assertEquals(false, dialog.isShowing());
	}
}
