/*
 * Shows one server list of goods. onCreate reads the intent extras, sets the title and sends a
 * single DingHuo/goodsList request, and networkSuccess fills the list from the answer. The goods
 * list is created once and refilled in place, so the adapter built over it and the no-data view
 * change together.
 */
package com.rs.dhb.goods.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.GoodsItemAdapter;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.base.listener.GoodsItemClickListener;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsListResult;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.ui.ToastUtil;
import com.rsung.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The goods list: the server's goods for a search term (extra "search"), a tag ("tag_id"), the
 * home page's recommendations ("type" true), a category, brand or full-gift promotion ("category_id",
 * "brand", "full_gift_id", from a page's jumpTo) or all goods, under the extra "title".
 */
public class NewGoodsListActivity extends DHBActivity implements NetworkCallback, GoodsItemClickListener {
	/**
	 * Request code of the only request this screen sends; neither callback checks it.
	 */
	private static final int GOODS_LIST = 601;
	private final List<GoodsItem> goods = new ArrayList<>();
	private GoodsItemAdapter adapter;
	private TextView noDataV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_list);
		String search = getIntent().getStringExtra("search");
		// The title falls back from extra "title" to the search term and then to the default
		// title; for example, no title and search "tea" shows "tea".
		String title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.title)).setText(!StringUtils.isEmpty(title) ? title
				: !StringUtils.isEmpty(search) ? search : getString(R.string.goods_list_title));
		findViewById(R.id.goodslist_back).setOnClickListener(v -> finish());
		noDataV = findViewById(R.id.no_data);
		adapter = new GoodsItemAdapter(goods, this, this, false);
		((ListView) findViewById(R.id.gds_lv)).setAdapter(adapter);

		Map<String, String> val = new HashMap<>();
		val.put("skey", AppConfig.skey);
		val.put("search", search);
		val.put("tag_id", getIntent().getStringExtra("tag_id"));
		// Only a true "type" extra sends "T"; false or missing puts null under the key, as an
		// absent string extra does for the other keys.
		val.put("type", getIntent().getBooleanExtra("type", false) ? "T" : null);
		// The three jumpTo filters are sent under the same keys the intent carries them by.
		for (String key : new String[]{"category_id", "brand", "full_gift_id"}) {
			val.put(key, getIntent().getStringExtra(key));
		}
		Map<String, String> params = new HashMap<>();
		params.put("c", "DingHuo");
		params.put("a", "goodsList");
		params.put("val", JsonUtil.toJson(val));
		LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
		ImageHelper.request(this, C.BaseUrl, GOODS_LIST, params);
	}

	@Override
	public void networkSuccess(int requestCode, Object result) {
		GoodsListResult list = (GoodsListResult) JsonUtil.fromJson(result.toString(), GoodsListResult.class);
		// Clearing first makes a later answer replace the list rather than add to it; a null data
		// leaves it empty.
		goods.clear();
		if (list.getData() != null) {
			goods.addAll(list.getData());
		}
		adapter.notifyDataSetChanged();
		// The no-data view shows exactly when the refilled list is empty.
		noDataV.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void networkFailure(int requestCode, Object reason) {
		// A failure only shows the reason as a toast, and the list keeps what it had.
		ToastUtil.show(this, String.valueOf(reason));
	}

	/** The list only shows the goods: a tap opens nothing. */
	@Override
	public void onGoodsItemClick(int position, View view, Object item) {
	}
}
