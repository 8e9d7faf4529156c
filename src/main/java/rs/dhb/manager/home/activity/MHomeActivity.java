package rs.dhb.manager.home.activity;

import android.os.Bundle;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;

/** The seller's start screen. */
public class MHomeActivity extends DHBActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m_home);
	}
}
