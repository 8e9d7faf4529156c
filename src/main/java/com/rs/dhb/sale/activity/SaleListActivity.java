/*
 * Loads the promotions when opened and shows them in a vertical list. Tapping an item opens
 * SaleDetailActivity with that item's promotion_id. SaleDetailActivity reuses promotionsRequest
 * with an id.
 */
package com.rs.dhb.sale.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.SaleListAdapter;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.sale.model.SaleResult;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.ui.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The company's promotions (DingHuo/promotionList); a tap opens the promotion. */
public class SaleListActivity extends DHBActivity implements NetworkCallback {
	/**
	 * The list gets its adapter only in networkSuccess, so it stays empty until the answer
	 * arrives.
	 */
	private RecyclerView listV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_list);
		findViewById(R.id.sale_back).setOnClickListener(v -> finish());
		listV = findViewById(R.id.sale_rv);
		listV.setLayoutManager(new LinearLayoutManager(this));
		ImageHelper.request(this, C.BaseUrl, 0, promotionsRequest(null));
	}

	/** The DingHuo/promotionList request: all promotions, or the one of promotionId. */
	static Map<String, String> promotionsRequest(String promotionId) {
		// skey and promotion_id go inside val as JSON, while c and a are plain form fields that
		// pick the action.
		Map<String, String> val = new HashMap<>();
		val.put("skey", AppConfig.skey);
		val.put("promotion_id", promotionId);
		Map<String, String> params = new HashMap<>();
		params.put("c", "DingHuo");
		params.put("a", "promotionList");
		params.put("val", JsonUtil.toJson(val));
		return params;
	}

	@Override
	public void networkSuccess(int requestCode, Object result) {
		final List<SaleResult.Sale> sales = ((SaleResult) JsonUtil.fromJson(result.toString(), SaleResult.class)).getData();
		SaleListAdapter adapter = new SaleListAdapter(this, sales);
		// The listener reads the same list the adapter shows, so a position maps straight to a
		// promotion. For example, a tap at position 2 sends the third promotion's id.
		adapter.setOnItemClickListener((v, position) -> {
			Intent intent = new Intent(this, SaleDetailActivity.class);
			intent.putExtra("promotion_id", sales.get(position).getPromotion_id());
			AppConfig.startActivity(intent, this);
		});
		// Each answer replaces the adapter rather than updating the old one.
		listV.setAdapter(adapter);
	}

	@Override
	public void networkFailure(int requestCode, Object reason) {
		ToastUtil.show(this, String.valueOf(reason));
	}
}
