/*
 * Asks for one promotion through the list screen's request builder and fills the name, date range
 * and status from the first item of the answer. A failure shows its reason as a toast. If the list
 * is empty or missing, the views keep their layout text.
 */
package com.rs.dhb.sale.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.sale.model.SaleResult;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.ui.ToastUtil;

import java.util.List;

/** One promotion (extra "promotion_id"): its name, dates and state. */
public class SaleDetailActivity extends DHBActivity implements NetworkCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale_detail);
		findViewById(R.id.sale_back).setOnClickListener(v -> finish());
		ImageHelper.request(this, C.BaseUrl, 0, SaleListActivity.promotionsRequest(getIntent().getStringExtra("promotion_id")));
	}

	@Override
	public void networkSuccess(int requestCode, Object result) {
		// The result is turned to text and parsed into SaleResult. The requestCode is not checked,
		// since this screen sends only request 0.
		List<SaleResult.Sale> sales = ((SaleResult) JsonUtil.fromJson(result.toString(), SaleResult.class)).getData();
		if (sales == null || sales.isEmpty()) {
			return;
		}
		SaleResult.Sale sale = sales.get(0);
		((TextView) findViewById(R.id.sale_name)).setText(sale.getPromotion_name());
		((TextView) findViewById(R.id.sale_date)).setText(sale.getBegin_date() + " 至 " + sale.getEnd_date());
		((TextView) findViewById(R.id.sale_status)).setText(sale.getPromotion_status());
	}

	@Override
	public void networkFailure(int requestCode, Object reason) {
		// String.valueOf turns a null reason into the text null rather than throwing.
		ToastUtil.show(this, String.valueOf(reason));
	}
}
