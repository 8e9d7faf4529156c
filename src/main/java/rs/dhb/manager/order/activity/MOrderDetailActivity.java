/*
 * Shows one order to the seller and lets its invoice be edited and saved. Three requests share
 * request(): 1 loads the order, 2 saves the invoice, and 3 loads the company settings into the
 * static MHomeActivity.systemInfo while that is still empty. After answer 1 or 3, networkSuccess
 * adds the invoice form only once both the order and the settings are present, so the form appears
 * with whichever answer comes last. The attachments fragment is added at once from the order id
 * and the isUnion extra.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.common.handler.ActivityHandler;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.RSungNet;
import com.rsung.dhbplugin.json.JsonParams;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.ui.ToastUtil;
import com.rsung.dhbplugin.view.LoadingDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.business.common.adapter.MDetailFieldsAdapter;
import rs.dhb.manager.business.outstock.adapter.NestedColumnsAdapter.Column;
import rs.dhb.manager.custom.activity.MCustomerDetailActivity;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.order.model.MOrderDetailResult;

/**
 * One order of the seller (extras id, company_id, isUnion): its data; its customer, whose figures
 * a tap opens; its invoice, editable once the company's settings are loaded (here, when the
 * seller's home has not loaded them); its attachments.
 */
public class MOrderDetailActivity extends DHBActivity implements NetworkCallback {
	/** Hides the attachments' add button. */
	public static boolean hideAddAttachment;
	/** Adds and opens attachments for MOrderExtraFileFragment. */
	public ActivityHandler handler;
	/**
	 * The "id" extra; every request sends it as orders_id.
	 */
	private String orderId;
	/**
	 * Null until answer 1 arrives, so a tap on the customer does nothing before then.
	 */
	private MOrderDetailResult.MOrderDetail order;
	/**
	 * Added at most once; saveInvoice reads the form from it.
	 */
	private MInvoiceEditFragment invoiceFragment;
	/** The order's number, status, total and date. */
	private final MDetailFieldsAdapter fields = new MDetailFieldsAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// a turn shows the order anew from the server: the invoice form can't be restored without its invoice
		super.onCreate(null);
		setContentView(R.layout.activity_m_order_detail);
		handler = new ActivityHandler(this);
		RecyclerView info = findViewById(R.id.m_detail_info);
		info.setLayoutManager(new LinearLayoutManager(this));
		info.setAdapter(fields);
		orderId = getIntent().getStringExtra("id");
		getSupportFragmentManager().beginTransaction().add(R.id.m_detail_files,
				MOrderExtraFileFragment.newInstance(orderId, null, false, getIntent().getBooleanExtra("isUnion", false))).commit();
		findViewById(R.id.m_detail_client).setOnClickListener(v -> {
			if (order != null) {
				startActivity(new Intent(this, MCustomerDetailActivity.class).putExtra("id", order.client_id));
			}
		});
		findViewById(R.id.m_detail_save).setOnClickListener(v -> saveInvoice());
		// Only company_id is added here; request() adds skey and orders_id.
		Map<String, Object> val = new HashMap<>();
		val.put("company_id", getIntent().getStringExtra("company_id"));
		request(1, "OrderManager", "getOrderDetail", val);
		// The settings live in a static field shared with the seller's home, so loading them here
		// fills it for every later reader too.
		if (MHomeActivity.systemInfo == null) {
			request(3, "HomeManager", "systemInfo", new HashMap<>());
		}
	}

	private void request(int requestCode, String controller, String action, Map<String, Object> val) {
		// Every request shows the loading dialog and sends skey and orders_id as val JSON, the
		// settings request included.
		LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
		val.put("skey", AppConfig.skey);
		val.put("orders_id", orderId);
		Map<String, String> params = new HashMap<>();
		params.put("c", controller);
		params.put("a", action);
		params.put("val", JsonUtil.toJson(val));
		RSungNet.doPostWithHandleError(this, this, C.BaseUrl, requestCode, params);
	}

	/** Sends the invoice when the form has every field its type needs. */
	private void saveInvoice() {
		MOrderDetailResult.MInvoiceInfo invoice = invoiceFragment.collectInvoice();
		if (invoice != null) {
			Map<String, Object> val = new HashMap<>();
			val.put("invoice", invoice);
			request(2, "OrderManager", "saveOrderInvoice", val);
		}
	}

	@Override
	public void networkSuccess(int requestCode, Object result) {
		// A save changes nothing on screen but the toast.
		if (requestCode == 2) {
			ToastUtil.show(this, getString(R.string.m_invoice_saved));
			return;
		}
		if (requestCode == 3) {
			ManagerSystemInfoResult info = (ManagerSystemInfoResult) JsonParams.fromJson(result.toString(), ManagerSystemInfoResult.class);
			// An unreadable answer leaves the settings null, and the invoice form then does not
			// show.
			MHomeActivity.systemInfo = info == null ? null : info.getData();
		} else {
			MOrderDetailResult detail = (MOrderDetailResult) JsonParams.fromJson(result.toString(), MOrderDetailResult.class);
			// An unreadable order leaves the screen as it was, with no form.
			if (detail == null || detail.getData() == null) {
				return;
			}
			order = detail.getData();
			fields.setList(Arrays.asList(new Column(getString(R.string.m_detail_num), order.orders_num, null, null),
					new Column(getString(R.string.m_detail_status), order.status_name, null, null),
					new Column(getString(R.string.m_detail_total), "¥" + order.order_total, null, null),
					new Column(getString(R.string.m_detail_date), order.create_date, null, null)));
			((TextView) findViewById(R.id.m_detail_client)).setText(order.client_name);
		}
		// Runs after answers 1 and 3 alike. Example: the order comes first while the settings are
		// still missing, so nothing is added; the settings then arrive, order is already set, and
		// the form is added. The invoiceFragment == null check stops a second add.
		if (order != null && MHomeActivity.systemInfo != null && invoiceFragment == null) {
			// An order without an invoice gets an empty one to fill in.
			invoiceFragment = new MInvoiceEditFragment(order.invoice != null ? order.invoice : new MOrderDetailResult.MInvoiceInfo());
			getSupportFragmentManager().beginTransaction().add(R.id.m_detail_invoice, invoiceFragment).commit();
			findViewById(R.id.m_detail_save).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void networkFailure(int requestCode, Object reason) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results on to the handler that adds and opens attachments.
		handler.onActivityResult(requestCode, resultCode, data);
	}
}
