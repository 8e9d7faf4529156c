/*
 * Shows OldMHomeFragment. On every creation it also asks HomeManager/systemInfo for the company
 * settings, which the callback stores in the static systemInfo, where any code can read them.
 */
package rs.dhb.manager.home.activity;

import android.os.Bundle;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.config.C;
import com.rsung.dhbplugin.json.JsonParams;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.home.model.ManagerSystemInfoResult;

/** The seller's start screen: the home figures (OldMHomeFragment). */
public class MHomeActivity extends DHBActivity implements NetworkCallback {
	/** The company's settings, loaded when this screen opens; null until they arrive. */
	public static ManagerSystemInfoResult.ManagerSystemInfo systemInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m_home);
		// Only on first creation; after a restore the fragment manager already holds the fragment.
		// The settings request below runs on every creation.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.m_home_content, OldMHomeFragment.newInstance()).commit();
		}
		// The session key is nested as JSON under val, next to the c and a names of the call.
		Map<String, String> val = new HashMap<>();
		val.put("skey", AppConfig.skey);
		Map<String, String> params = new HashMap<>();
		params.put("c", "HomeManager");
		params.put("a", "systemInfo");
		params.put("val", JsonUtil.toJson(val));
		// 1101 is the request code handed back to the callbacks, which here do not check it.
		ImageHelper.request(this, C.BaseUrl, 1101, params);
	}

	@Override
	public void networkSuccess(int requestCode, Object result) {
		ManagerSystemInfoResult info = (ManagerSystemInfoResult) JsonParams.fromJson(result.toString(), ManagerSystemInfoResult.class);
		// A null parse result keeps the earlier systemInfo; a failure keeps it too, because
		// networkFailure does nothing.
		if (info != null) {
			systemInfo = info.getData();
		}
	}

	@Override
	public void networkFailure(int requestCode, Object reason) {
	}
}
