/*
 * Shows a goods search screen. On creation it binds views, attaches the search listeners and asks
 * the server for a list of suggested terms. The reply arrives in networkSuccess, which either
 * shows a placeholder text when there are no terms or inflates one clickable text view per term
 * into the wrapping layout. Page start and end are reported to analytics in onResume and onPause.
 * A RESULT_OK result from a launched activity is read from a nested bundle and shown as a toast.
 */
package com.rs.dhb.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.SearchContentResult;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.view.AutoBreakViewLayout;
import com.rsung.dhbplugin.ui.ToastUtil;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.view.ClearEditText;
import com.rsung.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品搜索界面
 */
public class SearchActivity extends DHBActivity implements NetworkCallback {
	public static final String TAG = "SearchActivity";
	@Bind(R.id.search_goods_sch) ClearEditText et;
	@Bind(R.id.search_goods_right) TextView search;
	@Bind(R.id.scLayout) AutoBreakViewLayout schContentLayout;
	@Bind(R.id.search_no_info) TextView no_history;
	private List<String> suggestions;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_search);
		// Must run before bindListeners, which uses the bound fields search and et.
		ButterKnife.bind(this);
		bindListeners();
		requestSeoList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, whatever the requestCode, and data is expected to carry a
		// bundle under "ewm".
		switch (resultCode) {
		case Activity.RESULT_OK:
			Bundle extras = data.getExtras();
			String result = extras.getBundle("ewm").getString("erweima");//不清楚这里为什么要getBundle
			ToastUtil.show(SearchActivity.this, result);
			break;
		}
	}
	
	private void bindListeners() {
		search.setOnClickListener(new SearchClickListener(this));
		et.setOnEditorActionListener(new SearchEditorActionListener(this));
		et.addTextChangedListener(new SearchTextWatcher(this));
	}
	
	private void requestSeoList() {
		LoadingDialog.show(this, "加载中...");
		String url = C.BaseUrl;
		Map<String, String> value = new HashMap<String, String>();
		value.put("skey", AppConfig.skey);
		// The c and a entries select the server action, and val carries the JSON-encoded
		// arguments: AppConfig.skey and a step of 10.
		value.put("step", "10");
		Map<String, String> params = new HashMap<String, String>();
		params.put("c", "DingHuo");
		params.put("a", "getSeoList");
		params.put("val", JsonUtil
				.toJson(value));
		// networkSuccess matches this same request code to recognise the reply.
		ImageHelper.request(this, url, 0x001a9, params);
	}
	@Override
	public void networkSuccess(int requestCode, Object info) {
		// Replies with any other request code are ignored.
		if (requestCode == 0x001a9) {
			SearchContentResult bean = (SearchContentResult) JsonUtil.fromJson(info
					.toString(),SearchContentResult.class);
			suggestions = bean.getData();
			// A null or empty list hides the suggestion layout and shows the no-info text instead.
			if (suggestions == null || suggestions.size() == 0){
				schContentLayout.setVisibility(View.GONE);
				no_history.setVisibility(View.VISIBLE);
				return;
			}
			schContentLayout.setVisibility(View.VISIBLE);
			no_history.setVisibility(View.GONE);
			for (String string : suggestions) {
				// Each term gets its own inflated view with no parent at inflate time; views are
				// appended, so a second reply would add to the ones already shown.
				TextView tv = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_content_layout, null);
				tv.setText(string);
				tv.setOnClickListener(new SearchContentClickListener(this));
				schContentLayout.addView(tv);
			}
		}
	}
	@Override
	public void networkFailure(int requestCode, Object info) {
		
	}

}
