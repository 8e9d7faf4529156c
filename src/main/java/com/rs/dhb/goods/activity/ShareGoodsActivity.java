/*
 * Acts as a placeholder screen for sharing one product. It reads a goods id and a map of values
 * from its intent and, 300 ms later, opens an edit dialog built from those values. The dialog
 * reports choices through shareListener: 0 sends the share confirmation request, while 1 and 2
 * open screens to edit the title or price. Their results come back through onActivityResult and
 * are written into the same dialog. A reply is unpacked into title, subtitle, link and picture and
 * shown in a second share dialog in copy-link mode.
 */
package com.rs.dhb.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.base.callback.DialogCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.view.ShareDialog;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.view.LoadingDialog;

import rs.dhb.manager.view.ShareEditDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享商品widget 生成分享券 商品详情站位页面
 */
public class ShareGoodsActivity extends Activity implements NetworkCallback {
	/**
	 * Set from the "goodsId" extra in onCreate and sent as goods_id in the confirmation request.
	 */
	String goodsId;
	/**
	 * Created by showShareDialog only after the delay and null until then, which is why the result
	 * and request paths check it.
	 */
	private ShareEditDialog shareDialog;

	private DialogCallback shareListener = new DialogCallback() {

		@Override
		public void onCallBack(Object data, Object data2, int which) {
			// which selects the action; values other than 0, 1 and 2 do nothing.
			switch (which) {
			case 0:
				requestShareConfirm();
				break;
			case 1://跳转到新的设置标题界面
				Intent titleIntent = new Intent(ShareGoodsActivity.this, ShareTitleSetActivity.class);
				titleIntent.putExtra("title", shareDialog.getTitle());
				// Request code 100 routes the edited title back through onActivityResult; 200
				// below does the same for the price.
				startActivityForResult(titleIntent, 100);
				break;
			case 2:
				Intent priceIntent = new Intent(ShareGoodsActivity.this, ShareDHBPriceSetActivity.class);
				priceIntent.putExtra("price", shareDialog.getPrice());
				startActivityForResult(priceIntent, 200);
				break;

			}

		}
	};
	private Map<String, String> values;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		goodsId = getIntent().getStringExtra("goodsId");
		// Unchecked cast: the caller must store the "values" extra as a serializable Map of
		// strings.
		values = (Map<String, String>) getIntent().getSerializableExtra("values");
		// A Handler created on the main thread runs showShareDialog there 300 ms after onCreate.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				showShareDialog();
			}
		}, 300);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data leave the dialog unchanged; each branch passes only the edited
		// value and null for the other one.
		if (requestCode == 100 && data != null){
			if (shareDialog != null){
				String title = data.getStringExtra("title");
				shareDialog.setTitleAndPrice(title, null);
			}
		} else if (requestCode == 200 && data != null){
			if (shareDialog != null){
				String price = data.getStringExtra("price");
				shareDialog.setTitleAndPrice(null, price);
			}
		}
	}

	final void showShareDialog() {
		shareDialog = new ShareEditDialog(this, R.style.Translucent_NoTitle_Anim, false, values);
		shareDialog
				.setAnimation(R.anim.abc_slide_in_bottom);
		shareDialog.setCallback(shareListener);
		shareDialog.show();
	}

	/**
	 * 生成分享码
	 */
	final void requestShareConfirm() {
		LoadingDialog.show(this,
				"加载中...");
		String url = C.BaseUrl;
		Map<String, String> value = new HashMap<String, String>();
		value.put("skey", AppConfig.skey);
		// Title and price are read from the dialog when the request is sent, so edits applied
		// through onActivityResult are included.
		value.put("share_title", shareDialog != null ? shareDialog.getTitle() : null);
		value.put("goods_id", goodsId);
		value.put("price", shareDialog != null ? shareDialog.getPrice() : null);
		value.put("source_device", "android");
		Map<String, String> params = new HashMap<String, String>();
		params.put("c", "DingHuo");
		params.put("a", "shareGoodsConfirm");
		params.put("val", JsonUtil
				.toJson(value));
		ImageHelper.request(this, url, 0x001ca, params);
	}

	@Override
	public void networkSuccess(int requestCode, Object info) {
		// Every reply is read as the confirmation response, whatever its requestCode; a missing
		// field becomes an empty string in the map below.
		Object title = JsonUtil.getValue(info
				.toString(), "data", "title");
		Object subtitle = JsonUtil.getValue(
				info.toString(), "data", "subtitle");
		Object share_link = JsonUtil.getValue(
				info.toString(), "data", "share_link");
		Object picture = JsonUtil.getValue(
				info.toString(), "data", "picture");
		Map<String, String> value = new HashMap<String, String>();
		value.put("share_title", title != null ? title.toString() : "");
		value.put("share_content", subtitle != null ? subtitle.toString() : "");
		value.put("share_url", share_link != null ? share_link.toString() : "");
		value.put("share_img", picture != null ? picture.toString() : "");
		ShareDialog d = new ShareDialog(ShareGoodsActivity.this,
				R.style.Translucent_NoTitle_Anim, this,
				value);
		d.setCopyLinkMode(true);
		d.show();
	}

	@Override
	public void networkFailure(int requestCode, Object info) {

	}

}
