/*
 * Requests the client's budgets with the session key (request code 500) and lists them in a
 * ListView built in code. Each entry of the answer's data array becomes a two-line row: the name,
 * then the number and the remaining amount. A tap reports back through CartLoadCallback with code
 * 8, the row position and that row's budget_num, so the host can open the detail.
 */
package com.rs.dhb.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.base.callback.CartLoadCallback;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.config.C;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.ui.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The client's budgets (DingHuo/budgetList); a tapped one goes back to the host (8, its number) for its detail. */
public class BudgetListFragment extends DHBFragment implements NetworkCallback {
	private final CartLoadCallback callback;
	private ListView listV;

	public BudgetListFragment(CartLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listV = new ListView(getContext());
		listV.setBackgroundColor(Color.WHITE);
		Map<String, String> params = new HashMap<>();
		params.put("c", "DingHuo");
		params.put("a", "budgetList");
		params.put("val", JsonUtil.toJson(Collections.singletonMap("skey", AppConfig.skey)));
		ImageHelper.request(this, C.BaseUrl, 500, params);
		return listV;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void networkSuccess(int requestCode, Object result) {
		// data is read as a value, turned back into text and parsed again as a list of maps, so
		// each budget's fields arrive as map entries keyed by the server's names.
		final List<Map<String, Object>> budgets = (List<Map<String, Object>>) JsonUtil.fromJson(
				String.valueOf(JsonUtil.getValue(result.toString(), "data")), List.class);
		List<String> rows = new ArrayList<>();
		for (Map<String, Object> budget : budgets) {
			rows.add(budget.get("name") + "\n" + budget.get("budget_num") + "  可用 ¥" + budget.get("remain"));
		}
		// The answer can come after the fragment has left its activity; with no context there is
		// nothing to build the adapter from, so the rows are dropped.
		if (getContext() == null) {
			return;
		}
		listV.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
		// The listener reads the same final budgets list the rows were built from, so row n always
		// maps to the n-th budget's number.
		listV.setOnItemClickListener((parent, view, position, id) ->
				callback.onResult(8, position, budgets.get(position).get("budget_num")));
	}

	@Override
	public void networkFailure(int requestCode, Object reason) {
		ToastUtil.show(getContext(), String.valueOf(reason));
	}
}
