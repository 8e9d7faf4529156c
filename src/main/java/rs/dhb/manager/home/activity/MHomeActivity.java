package rs.dhb.manager.home.activity;

import android.os.Bundle;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;

import rs.dhb.manager.home.model.ManagerSystemInfoResult;

/** The seller's start screen. */
public class MHomeActivity extends DHBActivity {
	/** The company's settings (HomeManager/systemInfo); null until loaded. */
	public static ManagerSystemInfoResult.ManagerSystemInfo systemInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m_home);
	}
}
