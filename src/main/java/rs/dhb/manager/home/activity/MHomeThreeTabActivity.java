/*
 * Reads the title and filter extras, posts them to OrderManager/getOrderList and fills the list
 * with MOrderListAdapter once the reply arrives. Until then the list is empty, and it stays empty
 * on failure because networkFailure does nothing.
 */
package rs.dhb.manager.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.base.callback.OrderItemListener;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.RSungNet;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.adapter.MOrderListAdapter;
import rs.dhb.manager.order.activity.MOrderDetailActivity;
import rs.dhb.manager.order.model.OrderListModel;

/**
 * The seller's order list opened from a web page (which_list "order"): the orders of the extras'
 * pay states (several, comma separated, when pay_multi_select), search text and customer; a row
 * opens its order's detail.
 */
public class MHomeThreeTabActivity extends DHBActivity implements NetworkCallback {
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m_three_tab);
		((TextView) findViewById(R.id.three_tab_title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.three_tab_back).setOnClickListener(v -> finish());
		listView = findViewById(R.id.three_tab_list);
		Map<String, String> params = new HashMap<>();
		params.put("skey", AppConfig.skey);
		// Each extra goes into the map unchanged; a missing extra puts a null value under its key.
		for (String key : new String[]{"pay_status", "pay_multi_select", "search_content", "search_scope", "client_id"}) {
			params.put(key, getIntent().getStringExtra(key));
		}
		Map<String, String> request = new HashMap<>();
		request.put("c", "OrderManager");
		request.put("a", "getOrderList");
		request.put("val", JsonUtil.toJson(params));
		// 1011 is the request code returned to the callbacks, which do not check it.
		RSungNet.doPostWithHandleError(this, this, C.BaseUrl, 1011, request);
	}

	@Override
	public void networkSuccess(int requestCode, Object result) {
		// The reply's company id is passed to the adapter along with the rows.
		OrderListModel.OrderListData data = ((OrderListModel) JsonUtil.fromJson(result.toString(), OrderListModel.class)).getData();
		listView.setAdapter(new MOrderListAdapter(this, data.getList(), new OrderItemListener() {
			@Override
			public void onItemClick(int id, Object data) {
			}

			// Only this three-argument click opens a detail screen. data gives the order id and id
			// gives the company id as text, so id 12 becomes "12".
			@Override
			public void onItemClick(int id, View view, Object data) {
				startActivity(new Intent(MHomeThreeTabActivity.this, MOrderDetailActivity.class).putExtra("id", data.toString()).putExtra("company_id", "" + id));
			}
		}, false, false, data.getCompany_id()));
	}

	@Override
	public void networkFailure(int requestCode, Object reason) {
	}
}
