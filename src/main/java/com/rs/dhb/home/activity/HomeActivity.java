package com.rs.dhb.home.activity;

import android.os.Bundle;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;

/** The buyer's start screen. */
public class HomeActivity extends DHBActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
	}
}
