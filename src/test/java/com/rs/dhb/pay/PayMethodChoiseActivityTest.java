/*
 * Tests the order pay screen against the test server's pay data: a buyer balance of 300.00, with
 * orders at index 0 for 128.00 and index 1 for 560.00. The screen is opened with the extras the
 * web page's toCash sends. Each test picks the balance, a listed method or both, and confirms. It
 * then reads the finish page's extras together with the server's balance and order pay_status.
 * WeChat and quick pay leave the app, so the tests call the entry activities' onResp or drive the
 * quick pay screen themselves. They then pause and resume the saved controller so the pay screen
 * reacts as it does on return.
 */
package com.rs.dhb.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rs.dhb.AppTest;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.pay.activity.PayFinishActivity;
import com.rs.dhb.pay.activity.PayMethodChoiseActivity;
import com.rs.dhb.pay.model.PayMethodsResult.PayMethods;
import com.rs.dhb.pay.yjf.YjfActivity;
import com.rs.dhb.wxapi.WXEntryActivity;
import com.rs.dhb.wxapi.WXPayEntryActivity;
import com.rsung.dhbplugin.utils.PreferenceUtil;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PayMethodChoiseActivityTest extends AppTest {
	/**
	 * Kept so the WeChat tests can pause and resume the same pay screen after an entry activity
	 * answers.
	 */
	private ActivityController<PayMethodChoiseActivity> controller;

	/** Opens the pay screen with the extras the web page's toCash sends, and waits for the methods. */
	private PayMethodChoiseActivity open(String orderNum, String price) {
		signIn("buyer");
		Intent intent = new Intent(AppConfig.appContext, PayMethodChoiseActivity.class)
				.putExtra("from", "SplitOrderMergePayWebViewActivity").putExtra("type", "pay")
				.putExtra("orderid", "5").putExtra("orderNum", orderNum).putExtra("price", price)
				.putExtra("unPayOrderCount", "1").putExtra("main_orders_id", "5");
		controller = Robolectric.buildActivity(PayMethodChoiseActivity.class, intent).setup();
		ListView list = controller.get().findViewById(R.id.addorder_pay_method);
		// The methods load from the server after setup, so each test waits for the list's adapter
		// before choosing.
		waitFor(() -> list.getAdapter() != null);
		return controller.get();
	}

	private static void choose(Activity a, String paytypeValue) {
		ListView list = a.findViewById(R.id.addorder_pay_method);
		// Clicks every row whose paytype_value matches; with no match nothing is clicked.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (paytypeValue.equals(((PayMethods) list.getAdapter().getItem(i)).getPaytype_value())) {
				list.performItemClick(null, i, i);
			}
		}
	}

	private Intent confirmAndWaitForFinishPage(Activity a) {
		a.findViewById(R.id.pay_confirm).performClick();
		// A one-slot array lets the lambda keep the intent, since a lambda can only read
		// effectively final locals. Each poll takes an intent off the queue, so the first non-null
		// one is the one checked.
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(PayFinishActivity.class.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	private JsonObject order(int i) {
		return server.section("pay", "orders").getAsJsonArray().get(i).getAsJsonObject();
	}

	private String balance() {
		// toPlainString never uses exponent notation, so the value compares as written, such as
		// 172.00 or 0.00.
		return server.section("pay", "balances").getAsJsonObject().get("1").getAsBigDecimal().toPlainString();
	}

	/** WeChat answers the payment of 128.00; the pay screen, resumed, opens the finish page. */
	private Intent weChatAnswersThePayment(Activity a, int errCode) {
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		// onResp is called on a freshly created entry activity, as WeChat would do; the 128.00
		// checked below means callers must have opened order 0.
		Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
		// The pay screen reads the answer on resume, so pausing and resuming it is what starts the
		// finish page.
		controller.pause().resume();
		Intent finish = shadowOf(a).getNextStartedActivity();
		assertEquals("wxPay", finish.getStringExtra("method"));
		assertEquals("128.00", finish.getStringExtra("paymoney"));
		return finish;
	}

	@Test
	public void balancePayLowersTheBalanceAndMarksTheOrderPaid() {
		PayMethodChoiseActivity a = open("DH20240601001", "128.00");
		assertEquals("DH20240601001", ((TextView) a.findViewById(R.id.pay_order_id)).getText().toString());
		assertEquals("300.00", ((TextView) a.findViewById(R.id.tv_balance)).getText().toString());
		assertEquals(6, ((ListView) a.findViewById(R.id.addorder_pay_method)).getAdapter().getCount());

		// Turns on paying from the balance: 300.00 minus 128.00 leaves 172.00, and order 0 becomes
		// T.
		a.findViewById(R.id.iv_pay_balance).performClick();
		Intent finish = confirmAndWaitForFinishPage(a);
		assertEquals(true, finish.getBooleanExtra("pay_status", false));
		assertEquals("depositpay", finish.getStringExtra("method"));
		assertEquals("172.00", balance());
		assertEquals("T", order(0).get("pay_status").getAsString());
	}

	@Test
	public void tooLittleBalanceIsRefused() {
		PayMethodChoiseActivity a = open("DH20240601002", "560.00");
		// The balance alone cannot cover 560.00 with 300.00, so only the failure toast shows, no
		// page opens and the server is unchanged.
		a.findViewById(R.id.iv_pay_balance).performClick();
		a.findViewById(R.id.pay_confirm).performClick();
		waitFor(() -> "余额支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals("300.00", balance());
		assertEquals("F", order(1).get("pay_status").getAsString());
	}

	@Test
	public void balancePaysItsPartAndAlipayLeftUnpaidShowsTheFailure() {
		PayMethodChoiseActivity a = open("DH20240601002", "560.00");
		a.findViewById(R.id.iv_pay_balance).performClick();
		// The balance pays 300.00 of 560.00 and Alipay is sent the other 260.00. Alipay is left
		// unpaid, so the finish page reports failure, the balance is 0.00 and order 1 moves from F
		// to P.
		choose(a, "Alipay");
		Intent finish = confirmAndWaitForFinishPage(a);
		assertEquals("alipay", finish.getStringExtra("method"));
		assertEquals("260.00", finish.getStringExtra("paymoney"));
		assertFalse(finish.getBooleanExtra("pay_status", true));
		assertEquals("0.00", balance());
		assertEquals("P", order(1).get("pay_status").getAsString());
		assertFalse(a.isFinishing());
	}

	@Test
	public void weChatPayLeftUnpaidShowsTheFailureOnReturn() {
		// An open_id already saved lets confirm skip WeChat authorization and go straight to the
		// payment request.
		PreferenceUtil.setString(AppConfig.appContext, "open_id", "o-buyer");
		PayMethodChoiseActivity a = open("DH20240601001", "128.00");
		choose(a, "Quick_Micro");
		a.findViewById(R.id.pay_confirm).performClick();
		// The loading dialog hides once the payment request is done, and only then does the WeChat
		// answer come.
		waitFor(() -> !LoadingDialog.isShowing());
		// the payer left it unpaid
		assertFalse(weChatAnswersThePayment(a, PayResp.ErrCode.ERR_USER_CANCEL).getBooleanExtra("pay_status", true));
	}

	@Test
	public void cloudFundsRowShowsTheAccountsBalance() {
		// The balance text fills in after the list does, so the test waits for it. getChildAt
		// counts visible rows, which match adapter positions while the list sits at the top.
		ListView list = open("DH20240601001", "128.00").findViewById(R.id.addorder_pay_method);
		// rows: Alipay, Quick, WeChat, Offline, the cloud funds account, Baitiao
		waitFor(() -> "余额 86.50".equals(((TextView) list.getChildAt(4).findViewById(R.id.pay_method_balance)).getText().toString()));
	}

	@Test
	public void weChatAuthorizationOnAFreshInstallGivesTheOpenIdThePayment() {
		PayMethodChoiseActivity a = open("DH20240601001", "128.00");
		choose(a, "Quick_Micro");
		a.findViewById(R.id.pay_confirm).performClick();
		// With no saved open_id, confirm asks WeChat for authorization and holds the loading
		// dialog open meanwhile.
		assertTrue(LoadingDialog.isShowing());
		// WeChat answers the authorization: refused, so nothing is sent
		SendAuth.Resp auth = new SendAuth.Resp();
		auth.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
		Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(auth);
		controller.pause().resume();
		assertFalse(LoadingDialog.isShowing());
		// asked again, and granted: the open_id is saved and the resumed pay screen sends the payment
		choose(a, "Quick_Micro");
		a.findViewById(R.id.pay_confirm).performClick();
		// The same response object is reused, now granted with a code the entry activity exchanges
		// for the open_id.
		auth.errCode = BaseResp.ErrCode.ERR_OK;
		auth.code = "wx-code-1";
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
		entry.onResp(auth);
		// The entry finishes once the open_id is saved, so the test waits for that before reading
		// it.
		waitFor(entry::isFinishing);
		assertTrue(PreferenceUtil.getString(a, "open_id").startsWith("o"));
		controller.pause().resume();
		// On resume the pay screen finds the open_id and sends the payment, showing the loading
		// dialog until the server answers.
		assertTrue(LoadingDialog.isShowing());
		waitFor(() -> !LoadingDialog.isShowing());
		assertTrue(weChatAnswersThePayment(a, PayResp.ErrCode.ERR_OK).getBooleanExtra("pay_status", false));
	}

	@Test
	public void quickPayLeftUnpaidShowsTheFailure() {
		PayMethodChoiseActivity a = open("DH20240601001", "128.00");
		choose(a, "Quick");
		a.findViewById(R.id.pay_confirm).performClick();
		Intent yjf = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("DH20240601001", yjf.getStringExtra("ordersNum"));
		// The quick screen is built from the intent the pay screen started, carrying the order
		// number. Its pay button here leads to an unpaid finish page and a cancelled result.
		YjfActivity quick = Robolectric.buildActivity(YjfActivity.class, yjf).setup().get();
		quick.findViewById(R.id.yjf_pay).performClick();
		Intent finish = shadowOf(quick).getNextStartedActivity();
		assertEquals("quick", finish.getStringExtra("method"));
		assertFalse(finish.getBooleanExtra("pay_status", true));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(quick).getResultCode());
	}
}
