/*
 * Builds a plain white TextView in code and asks DingHuo/budgetDetail for the budget whose number
 * it was given, with request code 501 and the session key from AppConfig. When the answer arrives
 * it fills the view with the answer's fields. The request is sent from onCreateView, so the detail
 * is fetched again each time the view is made.
 */
package com.rs.dhb.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.base.callback.CartLoadCallback;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.config.C;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.ui.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/** One budget (DingHuo/budgetDetail): its amount, what is used and what remains, and its period. */
public class BudgetDetailFragment extends DHBFragment implements NetworkCallback {
	private final String budgetNum;
	private TextView detailV;

	public BudgetDetailFragment(CartLoadCallback callback, String budgetNum, int type) {
		this.budgetNum = budgetNum;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		detailV = new TextView(getContext());
		detailV.setBackgroundColor(Color.WHITE);
		detailV.setPadding(30, 30, 30, 30);
		Map<String, String> val = new HashMap<>();
		val.put("skey", AppConfig.skey);
		val.put("budget_num", budgetNum);
		Map<String, String> params = new HashMap<>();
		params.put("c", "DingHuo");
		params.put("a", "budgetDetail");
		params.put("val", JsonUtil.toJson(val));
		ImageHelper.request(this, C.BaseUrl, 501, params);
		return detailV;
	}

	@Override
	public void networkSuccess(int requestCode, Object result) {
		String json = result.toString();
		// The remaining amount is the server's remain field, not amount minus used worked out
		// here. For amount 500 and used 120 the view shows 预算金额 ¥500 and 已使用 ¥120, and then
		// whatever remain says.
		detailV.setText(JsonUtil.getValue(json, "data", "name") + "\n预算编号 " + budgetNum
				+ "\n预算金额 ¥" + JsonUtil.getValue(json, "data", "amount")
				+ "\n已使用 ¥" + JsonUtil.getValue(json, "data", "used")
				+ "\n可用 ¥" + JsonUtil.getValue(json, "data", "remain")
				+ "\n期间 " + JsonUtil.getValue(json, "data", "start_date") + " ~ " + JsonUtil.getValue(json, "data", "end_date"));
	}

	@Override
	public void networkFailure(int requestCode, Object reason) {
		ToastUtil.show(getContext(), String.valueOf(reason));
	}
}
