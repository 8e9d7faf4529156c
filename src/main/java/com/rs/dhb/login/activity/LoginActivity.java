/*
 * Collects the account and password, posts them to DingHuo/login as JSON under the val parameter
 * with request code 100, and shows a loading dialog while the answer is pending. The answer comes
 * back through networkSuccess or networkFailure. On success it stores the user type, session key,
 * client id and accounts id in AppConfig's shared fields, then chooses the next screen. The key
 * goes into one of two preferences, so a customer sign-in and a manager sign-in keep separate
 * keys.
 */
package com.rs.dhb.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.ui.ToastUtil;
import com.rsung.dhbplugin.utils.PreferenceUtil;
import com.rsung.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.activity.MUnionOrderActivity;

/**
 * Sign-in: sends the account and password to DingHuo/login, saves the session key it answers
 * (p_skey for a customer, p_mskey for a manager or an affiliate) and opens that side's home screen
 * (an affiliate's is the union's order list).
 */
public class LoginActivity extends DHBActivity implements NetworkCallback {
	private EditText accountV;
	private EditText passwordV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		accountV = findViewById(R.id.login_account);
		passwordV = findViewById(R.id.login_password);
		findViewById(R.id.login_btn).setOnClickListener(v -> login());
	}

	private void login() {
		// The account is trimmed, but the password is sent exactly as typed, spaces included.
		String account = accountV.getText().toString().trim();
		String password = passwordV.getText().toString();
		if (StringUtils.isEmpty(account) || StringUtils.isEmpty(password)) {
			ToastUtil.show(this, getString(R.string.login_empty));
			return;
		}
		Map<String, String> val = new HashMap<>();
		val.put("account", account);
		val.put("password", password);
		Map<String, String> params = new HashMap<>();
		params.put("c", "DingHuo");
		params.put("a", "login");
		params.put("val", JsonUtil.toJson(val));
		LoadingDialog.show(this, getString(R.string.login_loading));
		ImageHelper.request(this, C.BaseUrl, 100, params);
	}

	@Override
	public void networkSuccess(int requestCode, Object result) {
		String json = result.toString();
		AppConfig.userType = (String) JsonUtil.getValue(json, "data", "type");
		// Any type other than "client", including a missing one, counts as the manager side. An
		// "affiliate" answer therefore also writes p_mskey, but then opens MUnionOrderActivity
		// instead of MHomeActivity.
		boolean manager = !"client".equals(AppConfig.userType);
		AppConfig.skey = (String) JsonUtil.getValue(json, "data", "skey");
		AppConfig.clientsId = (String) JsonUtil.getValue(json, "data", "client_id");
		AppConfig.accountsId = (String) JsonUtil.getValue(json, "data", "accounts_id");
		PreferenceUtil.setString(this, manager ? "p_mskey" : "p_skey", AppConfig.skey);
		Intent home = new Intent(this, "affiliate".equals(AppConfig.userType) ? MUnionOrderActivity.class
				: manager ? MHomeActivity.class : HomeActivity.class);
		home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(home);
		// finish() takes the sign-in screen off the back stack, so Back from the home screen does
		// not return to it.
		finish();
	}

	@Override
	public void networkFailure(int requestCode, Object reason) {
		// A failure only shows the reason; the fields keep what was typed.
		ToastUtil.show(this, String.valueOf(reason));
	}
}
