/*
 * A base FragmentActivity that subclasses extend for shared window setup. onCreate applies the app
 * theme, removes the title bar, forces portrait orientation, turns on a translucent status bar
 * when AppConfig reports support, and records in notLoggedIn whether ImageHelper found no login.
 * Subclasses call super.onCreate first and can then read that flag.
 */
package com.rs.dhb.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.common.helper.ImageHelper;

import java.util.List;

@SuppressLint("NewApi")
public class DHBFgmActivity extends FragmentActivity {

	/**
	 * Set only in onCreate and never cleared here, so it reflects the login state when the
	 * activity was created.
	 */
	protected boolean notLoggedIn = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.ThemeOrange);
		// Window features must be requested before any content view is set, so subclasses have to
		// call setContentView after this onCreate returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		if (AppConfig.isTranslucentStatusSupported()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		if (!ImageHelper.isLoggedIn(this)) {
			notLoggedIn = true;
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

	}

	@SuppressWarnings("unused")
	private String getTopActivityName(Activity context){
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		String top = null;
		if(tasks!=null){
			top = tasks.get(0).topActivity.toString();
		}

		return top;

	}

}
