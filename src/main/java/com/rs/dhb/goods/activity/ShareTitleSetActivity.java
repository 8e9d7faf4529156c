/*
 * Lets the user edit a share title. It binds its views, fills the text field from the "title"
 * extra and attaches back and confirm listeners, then reports page start and end to analytics on
 * resume and pause.
 */
package com.rs.dhb.goods.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rsung.dhbplugin.text.StringUtils;

/**
 * 分享标题设置界面
 */
public class ShareTitleSetActivity extends DHBActivity {
	public static final String TAG = "ShareTitleSetActivity";

	@Bind(R.id.fd_msg_remak) EditText contentE;
	@Bind(R.id.ibtn_back) ImageButton backbtn;
	@Bind(R.id.fd_msg_ok) Button okBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_title);
		ButterKnife.bind(this);
		String title = getIntent().getStringExtra("title");
		contentE.setText(title);
		// Puts the cursor after the last character of a non-empty title; for a null or empty title
		// the selection stays as setText left it.
		if (!StringUtils.isEmpty(title)) {
			contentE.setSelection(title.length());
		}
		backbtn.setOnClickListener(new ShareTitleBackClickListener(this));
		okBtn.setOnClickListener(new ShareTitleOkClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(TAG);
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd(TAG);
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
