/*
 * Tests the order detail and shipment screens against the server. It covers the detail's info rows
 * and an order's attachments with download, open and delete. It covers the invoice form in three
 * types with its required-field checks, and what remains after an activity or a form is recreated.
 * It covers uploads to a shipment up to its limit, and the invoice repository's query with and
 * without a session key. Most tests sign in, start an activity with Robolectric, poll with waitFor
 * until the asynchronous answer shows, and compare the screen with records read through
 * server.section and item.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rs.dhb.AppTest;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.invoice.request.InvoiceRepository;
import com.rs.dhb.me.bean.MyInvoiceResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;

import kotlin.Unit;
import rs.dhb.manager.business.shipping.activity.MShippingAttachmentActivity;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MInvoiceEditFragment;
import rs.dhb.manager.order.activity.MOrderDetailActivity;
import rs.dhb.manager.order.activity.MOrderExtraFileFragment;
import rs.dhb.manager.order.model.MOrderDetailResult.MInvoiceInfo;

/** Issue 10: an order's and a shipment's attachments, the order's invoice, a client's saved invoices. */
public class OrderFilesAndInvoiceTest extends AppTest {

	private MOrderDetailActivity openOrder(String id) {
		return Robolectric.buildActivity(MOrderDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
	}

	@Test
	public void orderDetailShowsItsFieldsAsRows() {
		signIn("seller");
		MOrderDetailActivity activity = openOrder("1");
		RecyclerView info = activity.findViewById(R.id.m_detail_info);
		waitFor(() -> info.getAdapter().getItemCount() == 4);
		// The list is measured 480 px wide with unbounded height and laid out 1000 px tall, so all
		// four rows exist as child views to read.
		info.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		info.layout(0, 0, 480, 1000);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < info.getChildCount(); i++) {
			View row = info.getChildAt(i);
			rows.append(((TextView) row.findViewById(R.id.column_label)).getText()).append('=')
					.append(((TextView) row.findViewById(R.id.column_value)).getText()).append(';');
		}
		// Only the text up to the last '=' is compared, so the time row's value is left unchecked.
		assertEquals("订单号=DH001;订单状态=已确认;订单金额=¥120.00;下单时间=", rows.substring(0, rows.lastIndexOf("=") + 1));
		// the value takes the row's spare width, aligned to its end
		assertEquals(Gravity.END, ((TextView) info.getChildAt(0).findViewById(R.id.column_value)).getGravity() & Gravity.END);
	}

	@Test
	public void anOrdersAttachmentsAreListedDownloadedOpenedAndOneDeleted() {
		signIn("seller");
		MOrderDetailActivity activity = openOrder("1");
		ListView files = activity.findViewById(R.id.extra_file_item);
		waitFor(() -> files.getCount() == 2);
		// Calling getView with no convertView builds row 1 straight from the adapter, without the
		// ListView being laid out.
		View row = files.getAdapter().getView(1, null, files);
		assertEquals("送货单.jpg", ((TextView) row.findViewById(R.id.extra_file_name)).getText().toString());

		row.findViewById(R.id.btnDownload).performClick();
		waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
		// The second attachment's URL is read from the server's record so the intent started by
		// the open button can be matched against it.
		String url = server.section("mhome", "attachments").getAsJsonObject().getAsJsonObject("order").getAsJsonArray("1")
				.get(1).getAsJsonObject().get("file_path").getAsString();
		// The download is saved under its listed name in the download directory. Open then starts
		// an activity whose data is the attachment's URL.
		assertTrue(new File(com.rsung.dhbplugin.StoragePath.getDownloadDir(activity) + "送货单.jpg").exists());
		row.findViewById(R.id.btnOpen).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(url, shadowOf(activity).getNextStartedActivity().getDataString());

		// Deleting removes the attachment from the list and from the server's record, leaving one
		// of each.
		row.findViewById(R.id.btnDelete).performClick();
		waitFor(() -> files.getCount() == 1);
		assertEquals(1, server.section("mhome", "attachments").getAsJsonObject().getAsJsonObject("order").getAsJsonArray("1").size());
	}

	@Test
	public void anAffiliatesOrderLoadsTheCompanySettingsForTheInvoiceForm() {
		signIn("union");
		// With the static systemInfo cleared, the label "普通发票(3%税点)" is expected from the settings
		// of company 200, whose order 6 is opened as a union order.
		MHomeActivity.systemInfo = null;
		MOrderDetailActivity activity = Robolectric.buildActivity(MOrderDetailActivity.class,
				new Intent().putExtra("id", "6").putExtra("company_id", "200").putExtra("isUnion", true)).setup().get();
		waitFor(() -> activity.findViewById(R.id.m_detail_save).getVisibility() == View.VISIBLE);
		assertEquals("普通发票(3%税点)", ((TextView) activity.findViewById(R.id.invoice_check2_tv)).getText().toString());
	}

	@Test
	public void aTurnedOrderDetailShowsOneInvoiceFormAndOneAttachmentList() {
		signIn("seller");
		org.robolectric.android.controller.ActivityController<MOrderDetailActivity> screen =
				Robolectric.buildActivity(MOrderDetailActivity.class, new Intent().putExtra("id", "1")).setup();
		// The save button becoming visible is what these tests wait on before reading the invoice
		// form.
		waitFor(() -> screen.get().findViewById(R.id.m_detail_save).getVisibility() == View.VISIBLE);
		MOrderExtraFileFragment files = (MOrderExtraFileFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.m_detail_files);
		// recreate() destroys this activity and builds a new one. The fragment held in files
		// belongs to the old activity. The new screen must end with exactly two fragments and the
		// second invoice type selected.
		screen.recreate();
		// the attachments' answer reaching the list of the screen before the turn
		files.networkSuccess(550, "{\"code\":200,\"data\":{\"list\":[]}}");
		waitFor(() -> screen.get().findViewById(R.id.m_detail_save).getVisibility() == View.VISIBLE);
		assertEquals(2, screen.get().getSupportFragmentManager().getFragments().size());
		assertTrue(screen.get().findViewById(R.id.invoice_check2).isSelected());
	}

	@Test
	public void anUploadToAShipmentReloadsItsFilesAndTheLimitStopsAdding() {
		signIn("seller");
		// Four copies of the first attachment give shipment 1 five files before the screen opens.
		// The upload brings the count to six, and at six extra_file_add is disabled.
		JsonArray ships = server.section("mhome", "attachments").getAsJsonObject().getAsJsonObject("ships").getAsJsonArray("1");
		for (int i = 0; i < 4; i++) {
			ships.add(ships.get(0).deepCopy());
		}
		MShippingAttachmentActivity activity = Robolectric.buildActivity(MShippingAttachmentActivity.class,
				new Intent().putExtra("id", "1").putExtra("status", "1")).setup().get();
		activity.findViewById(R.id.extra_file_add).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The picked content URI is backed by three bytes through the shadow ContentResolver and
		// returned as the picker's result. The reloaded list's last row shows the name taken from
		// the URI.
		Uri file = Uri.parse("content://picked/回单.png");
		shadowOf(activity.getContentResolver()).registerInputStream(file, new ByteArrayInputStream(new byte[]{1, 2, 3}));
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file));

		ListView files = activity.findViewById(R.id.extra_file_item);
		waitFor(() -> files.getAdapter() != null && files.getCount() == 6);
		assertEquals("回单.png", ((TextView) files.getAdapter().getView(5, null, files).findViewById(R.id.extra_file_name)).getText().toString());
		assertFalse(activity.findViewById(R.id.extra_file_add).isEnabled());
	}

	@Test
	public void aDownloadEndingBeforeAnyFileIsListedIsToldAsDone() {
		signIn("seller");
		MShippingAttachmentActivity activity = Robolectric.buildActivity(MShippingAttachmentActivity.class,
				new Intent().putExtra("id", "1").putExtra("status", "1")).setup().get();
		// The com.files.download broadcast carries the downloaded URL and arrives while no
		// attachment rows have loaded yet.
		activity.sendBroadcast(new Intent("com.files.download").putExtra("download_url", server.url() + "/files/回单.png"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anInvoiceFormTheSystemRecreatesHasNoInvoiceAndGivesNone() {
		signIn("seller");
		// MHomeActivity is opened and waited on so that the static systemInfo is set before any
		// invoice form is built.
		Robolectric.buildActivity(MHomeActivity.class).setup();
		waitFor(() -> MHomeActivity.systemInfo != null);
		ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
		// The form is added to a plain FragmentActivity with an empty MInvoiceInfo. recreate()
		// makes the fragment manager rebuild it through its no-argument constructor, so the new
		// form was given no invoice. collectInvoice must answer null even with a title typed.
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MInvoiceEditFragment(new MInvoiceInfo())).commitNow();
		host.recreate();
		MInvoiceEditFragment form = (MInvoiceEditFragment) host.get().getSupportFragmentManager().getFragments().get(0);
		((EditText) host.get().findViewById(R.id.invoice_title_et)).setText("西街超市");
		assertNull(form.collectInvoice());
	}

	@Test
	public void eachInvoiceTypeIsSavedAndAnEmptyRequiredFieldRefused() {
		signIn("seller");
		Robolectric.buildActivity(MHomeActivity.class).setup();
		waitFor(() -> MHomeActivity.systemInfo != null);
		MOrderDetailActivity activity = openOrder("2");
		waitFor(() -> activity.findViewById(R.id.m_detail_save).getVisibility() == View.VISIBLE);
		// Order 2 opens with the first invoice type selected, and the third type's label shows the
		// 6% rate.
		assertTrue(activity.findViewById(R.id.invoice_check1).isSelected());
		assertEquals("增值税发票(6%税点)", ((TextView) activity.findViewById(R.id.invoice_check3_tv)).getText().toString());

		activity.findViewById(R.id.invoice_check_layout3).performClick();
		((EditText) activity.findViewById(R.id.invoice_title_et)).setText("西街超市");
		activity.findViewById(R.id.m_detail_save).performClick();
		// Saving the third type with the bank fields empty turns the bank label #fe4600 and the
		// order gets no invoice yet. The loop then fills bank, account and tax number with "v"
		// plus each view's id, so the saved taxpayer_number can be matched.
		assertEquals(Color.parseColor("#fe4600"), ((TextView) activity.findViewById(R.id.invoice_bank_tv)).getCurrentTextColor());
		int[] fields = {R.id.invoice_bank_et, R.id.invoice_bank_account_et, R.id.invoice_tax_et};
		for (int id : fields) {
			((EditText) activity.findViewById(id)).setText("v" + id);
		}
		activity.findViewById(R.id.m_detail_save).performClick();
		waitFor(() -> item("mhome", "orders", "orders_id", "2").has("invoice"));
		JsonObject vat = item("mhome", "orders", "orders_id", "2").getAsJsonObject("invoice");
		// The third type saves as "Z" with the default content "商品明细". The second saves as "P"
		// only after its cleared content is filled in again. The first saves as "F".
		assertEquals("Z", vat.get("invoice_type").getAsString());
		assertEquals("商品明细", vat.get("invoice_content").getAsString());
		assertEquals("v" + R.id.invoice_tax_et, vat.get("taxpayer_number").getAsString());

		activity.findViewById(R.id.invoice_check_layout2).performClick();
		((EditText) activity.findViewById(R.id.invoice_content_et)).setText("");
		activity.findViewById(R.id.m_detail_save).performClick();
		assertEquals(Color.parseColor("#fe4600"), ((TextView) activity.findViewById(R.id.invoice_content_tv)).getCurrentTextColor());
		((EditText) activity.findViewById(R.id.invoice_content_et)).setText("办公用品");
		activity.findViewById(R.id.m_detail_save).performClick();
		waitFor(() -> "P".equals(item("mhome", "orders", "orders_id", "2").getAsJsonObject("invoice").get("invoice_type").getAsString()));
		assertEquals("办公用品", item("mhome", "orders", "orders_id", "2").getAsJsonObject("invoice").get("invoice_content").getAsString());

		activity.findViewById(R.id.invoice_check_layout1).performClick();
		activity.findViewById(R.id.m_detail_save).performClick();
		waitFor(() -> "F".equals(item("mhome", "orders", "orders_id", "2").getAsJsonObject("invoice").get("invoice_type").getAsString()));

		MyInvoiceResult[] got = {null};
		// queryInvoices answers through a Kotlin function, so each lambda returns Unit.INSTANCE,
		// and the one-element arrays carry the answer out of the lambda. The first query returns
		// the client's saved "Z" invoices. With AppConfig.skey set to null, the test waits until
		// the callback receives null.
		new InvoiceRepository().queryInvoices(activity, "Z", "1", r -> {
			got[0] = r;
			return Unit.INSTANCE;
		});
		waitFor(() -> got[0] != null);
		assertEquals("城东银行", got[0].getData().list.get(0).bank);
		AppConfig.skey = null;
		boolean[] answered = {false};
		new InvoiceRepository().queryInvoices(activity, "Z", "1", r -> {
			answered[0] = r == null;
			return Unit.INSTANCE;
		});
		waitFor(() -> answered[0]);
	}
}
