package com.rs.dhb.base.app;

import android.app.Application;
import android.util.DisplayMetrics;

import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.tools.okhttp.APIUrlConstant;
import com.rsung.dhbplugin.utils.PreferenceUtil;

/** The app: restores the saved session and the service hosts when it starts. */
public class DhbApplication extends Application {
	private static DhbApplication instance;
	/** The company's settings, loaded by the home page; null until then. */
	public static APPConfigResult.APPConfigData configData;

	public static DhbApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		AppConfig.appContext = this;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		AppConfig.screenWidth = metrics.widthPixels;
		AppConfig.screenHeight = metrics.heightPixels;
		String key = PreferenceUtil.getString(this, "p_skey");
		AppConfig.skey = key != null ? key : PreferenceUtil.getString(this, "p_mskey");
		APIUrlConstant.init(this);
	}
}
