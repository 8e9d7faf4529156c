package com.rs.dhb.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.jsbridge.WebAppInterface;
import com.rs.dhb.order.model.OrderListResult;
import com.rs.dhb.view.BadgeButton;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.ui.ToastUtil;
import com.rsung.dhbplugin.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The buyer's start screen: a title bar with the cart button, over the home page (NewHomeFragment), or
 * over the goods categories or the buyer's orders when a page jumped there.
 */
public class HomeActivity extends DHBActivity implements NetworkCallback {
	/** The tags of the hot, new and recommended goods (the goods' goods_type marks 3, 1 and 2). */
	public static String hotTagId = "3";
	public static String newTagId = "1";
	public static String recommendTagId = "2";
	/** The cart button; its badge shows the cart count. */
	public BadgeButton nav_right;
	private TextView titleV;
	private String companyTitle;
	private static final int CATEGORIES = 1;
	private static final int ORDERS = 2;
	/** The list a page jumped to (CATEGORIES, ORDERS), 0 for the home page; kept through a turn. */
	private int jump;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		titleV = findViewById(R.id.home_title);
		nav_right = findViewById(R.id.nav_right);
		// A page's category or order jump (toCategory, toOrder, jumpTo) shows that list instead of the home page.
		jump = savedInstanceState == null ? 0 : savedInstanceState.getInt("jump");
		if (AppConfig.isJumpToCategory) {
			AppConfig.isJumpToCategory = false;
			jump = CATEGORIES;
		} else if (AppConfig.isJumpToOrder) {
			AppConfig.isJumpToOrder = false;
			jump = ORDERS;
		}
		if (jump != 0) {
			loadList(jump == CATEGORIES ? "categoryList" : "orderList", jump);
		} else if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.home_content, new NewHomeFragment(), NewHomeFragment.TAG).commit();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("jump", jump);
	}

	private void loadList(String action, int requestCode) {
		Map<String, String> params = new HashMap<>();
		params.put("c", "DingHuo");
		params.put("a", action);
		params.put("val", JsonUtil.toJson(Collections.singletonMap("skey", AppConfig.skey)));
		ImageHelper.request(this, C.BaseUrl, requestCode, params);
	}

	/** The company's categories, a tap opening the category's goods; or the buyer's orders: number, amount, pay state. */
	@Override
	public void networkSuccess(int requestCode, Object result) {
		ListView list = new ListView(this);
		List<String> rows = new ArrayList<>();
		if (requestCode == CATEGORIES) {
			List<CategoryResult.CategoryItem> categories = ((CategoryResult) JsonUtil.fromJson(result.toString(), CategoryResult.class)).getData();
			for (CategoryResult.CategoryItem c : categories) {
				rows.add(c.category_name);
			}
			list.setOnItemClickListener((parent, view, position, id) -> WebAppInterface.launchGoodsList(this,
					categories.get(position).category_name, null, categories.get(position).category_id, null, null));
		} else {
			for (OrderListResult.Order o : ((OrderListResult) JsonUtil.fromJson(result.toString(), OrderListResult.class)).getData()) {
				rows.add(o.orders_num + "  ¥" + o.order_total + "  " + o.pay_status_name);
			}
		}
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
		((ViewGroup) findViewById(R.id.home_content)).addView(list);
	}

	@Override
	public void networkFailure(int requestCode, Object reason) {
		ToastUtil.show(this, String.valueOf(reason));
	}

	public void setCompanyTitle(String title) {
		companyTitle = title;
		updateTitleBar();
	}

	/** The bar shows the company's name, or the plain title when pref "hometitleimg" is false (is_more "T"). */
	public void updateTitleBar() {
		boolean company = PreferenceUtil.getBoolean(this, "hometitleimg", true);
		titleV.setText(company && !StringUtils.isEmpty(companyTitle) ? companyTitle : getString(R.string.home_title));
	}

	/** Back to the home screen, closing the screens above it. */
	public static void backToHome(Activity activity) {
		Intent intent = new Intent(activity, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
