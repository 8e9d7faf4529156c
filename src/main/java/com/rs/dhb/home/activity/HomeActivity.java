package com.rs.dhb.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.view.BadgeButton;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.utils.PreferenceUtil;

/** The buyer's start screen: a title bar with the cart button, over the home page (NewHomeFragment). */
public class HomeActivity extends DHBActivity {
	/** The tags of the hot, new and recommended goods (the goods' goods_type marks 3, 1 and 2). */
	public static String hotTagId = "3";
	public static String newTagId = "1";
	public static String recommendTagId = "2";
	/** The cart button; its badge shows the cart count. */
	public BadgeButton nav_right;
	private TextView titleV;
	private String companyTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		titleV = findViewById(R.id.home_title);
		nav_right = findViewById(R.id.nav_right);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.home_content, new NewHomeFragment(), NewHomeFragment.TAG).commit();
		}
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
