/*
 * Bottom-anchored dialog that shares a title, text, link and image through the Umeng social SDK or
 * an SMS intent. onCreate creates the shared UMSocialService and listener, inflates the layout and
 * fills a grid whose tapped position selects a share method. Each shareTo* method registers its
 * platform handler, puts its media on the shared service and posts with the common listener, which
 * dismisses the dialog on completion. dismiss also finishes the host when it is an MShareActivity.
 */
package com.rs.dhb.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.rs.dhb.R;
import com.rs.dhb.config.ShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.me.activity.MShareActivity;

public class ShareDialog extends Dialog {

	/** -------- 友盟分享start -------- **/
	private String shareTitle = "易采通，助力渠道分销";
	/**
	 * These defaults stay in place only when the constructor receives a null or empty map.
	 */
	private String shareContent = "助您拓展销售渠道，提升业务效率，节约人力成本，让您的生意更简单！";
	String shareUrl = "http://www.share-site.example";
	private String shareImageUrl = "http://www.share-site.example/template/images/logo.jpg";

	/** -------- 友盟分享end -------- **/

	private GridView gridView;
	private Button cancelButton;
	Activity activity;
	/**
	 * Created in onCreate by initShareService, so every share method depends on onCreate having
	 * run first.
	 */
	UMSocialService shareService;
	SocializeListeners.SnsPostListener shareListener;
	boolean copyLinkMode;

	public ShareDialog(Context context) {
		super(context);
	}

	public ShareDialog(Context context, int styleRes, Activity activity, Map<String, String> shareParams) {
		super(context, styleRes);
		this.activity = activity;

		// A non-empty map replaces all four fields together; a key absent from the map sets that
		// field to null rather than keeping its default.
		if (shareParams != null && shareParams.size() > 0) {
			shareTitle = shareParams.get("share_title");
			shareContent = shareParams.get("share_content");
			shareUrl = shareParams.get("share_url");
			shareImageUrl = shareParams.get("share_img");
		}
	}

	/**
	 * onCreate reads this flag once to relabel the cancel button, so set it before the dialog is
	 * first shown. In copy-link mode the button copies the share link before it dismisses.
	 */
	public void setCopyLinkMode(boolean flag) {
		copyLinkMode = flag;
	}

	/**
	 * Pins the window to the bottom-left and sets its enter/exit animation from animResId; wl is
	 * written back without other changes.
	 */
	public void applyWindowStyle(int animResId) {
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		window.setWindowAnimations(animResId);
		window.setAttributes(wl);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the grid listener is attached, because the share methods it triggers use
		// shareService and shareListener.
		initShareService();

		setContentView(R.layout.share_dialog_layout);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);// 宽度铺满，高度自适应

		gridView = findViewById(R.id.share_g);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		cancelButton = findViewById(R.id.share_cancel);
		setCanceledOnTouchOutside(true);

		if (copyLinkMode) {
			cancelButton.setText("复制链接");
		}
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (copyLinkMode) {
					// Copies shareUrl as plain text labelled share_url, then falls through to
					// dismiss.
					ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setPrimaryClip(ClipData.newPlainText("share_url", shareUrl));
				}
				dismiss();
			}
		});

		initGridAdapter();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// Positions must match the item order built in initGridAdapter: 0 WEIXIN, 1
				// WEIXIN_CIRCLE, 2 SINA, 3 QQ, 4 QZONE.
				if (pos == 0) {
					shareToWeixin();
				} else if (pos == 1) {
					shareToWeixinCircle();
				} else if (pos == 2) {
					shareToSina();
				} else if (pos == 3) {
					shareToQQ();
				} else if (pos == 4) {
					shareToQZone();
				} else if (pos == 5) {
					sendSms();
				}
				// The dialog closes right after a share starts, whatever its outcome;
				// shareListener can call dismiss again when the post completes.
				dismiss();
			}
		});

	}

	final void sendSms() {
		try {
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			// The SMS text is shareContent with shareUrl appended directly, with no separator.
			sendIntent.putExtra("sms_body", shareContent + shareUrl);
			sendIntent.setType("vnd.android-dir/mms-sms");
			activity.startActivity(sendIntent);
		} catch (Exception e) {
			Toast.makeText(activity, "没有找到短信发送器", Toast.LENGTH_SHORT).show();
		}
	}

	final void shareToQZone() {
		// 添加QQ空间平台
		new QZoneSsoHandler(activity, ShareConfig.getQQAppID(), ShareConfig.getQQAppSecret()).addToSocialSDK();
		// 设置分享内容
		QZoneShareContent qZone = new QZoneShareContent();
		// The QZone handler is registered before the content is built, so the platform is known to
		// the SDK by the time postShare runs.
		qZone.setShareContent(shareContent);
		qZone.setTargetUrl(shareUrl);
		qZone.setTitle(shareTitle);
		qZone.setShareImage(new UMImage(activity, shareImageUrl));
		shareService.setShareMedia(qZone);
		// 执行分享
		shareService.postShare(activity, SHARE_MEDIA.QZONE, shareListener);
	}

	final void shareToQQ() {
		// 添加QQ平台
		new UMQQSsoHandler(activity, ShareConfig.getQQAppID(), ShareConfig.getQQAppSecret()).addToSocialSDK();
		// 设置qq内容分享
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(shareContent);
		qqShareContent.setTitle(shareTitle);
		qqShareContent.setShareImage(new UMImage(activity, shareImageUrl));
		qqShareContent.setTargetUrl(shareUrl);
		shareService.setShareMedia(qqShareContent);
		// 执行分享
		shareService.postShare(activity, SHARE_MEDIA.QQ, shareListener);
	}

	final void shareToWeixinCircle() {
		String appId = ShareConfig.getWXAppID();
		String appSecret = ShareConfig.getWXAppSecret();
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(activity, appId, appSecret);
		// setToCircle makes this handler serve the WEIXIN_CIRCLE target rather than friend chat.
		wxHandler.setToCircle(true);
		wxHandler.addToSocialSDK();
		// 设置微信朋友圈分享内容
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(shareContent);
		circleMedia.setTitle(shareTitle);
		circleMedia.setShareImage(new UMImage(activity, shareImageUrl));
		circleMedia.setTargetUrl(shareUrl);
		shareService.setShareMedia(circleMedia);
		// 执行分享
		shareService.postShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
	}

	final void shareToWeixin() {
		String appId = ShareConfig.getWXAppID();
		String appSecret = ShareConfig.getWXAppSecret();
		new UMWXHandler(activity, appId, appSecret).addToSocialSDK();
		// 设置微信好友分享内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(shareContent);
		weixinContent.setTitle(shareTitle);
		weixinContent.setTargetUrl(shareUrl);
		// 设置分享图片

		weixinContent.setShareImage(new UMImage(activity, shareImageUrl));
		shareService.setShareMedia(weixinContent);
		// 执行分享
		shareService.postShare(activity, SHARE_MEDIA.WEIXIN, shareListener);
	}

	final void shareToSina() {
		// 设置分享内容
		shareService.setShareContent(shareContent + shareUrl);

		// 设置分享图片, 参数2为图片的url地址
		shareService.setShareMedia(new UMImage(activity, shareImageUrl));

		// 设置新浪微博的回调地址
		shareService.getConfig().setSinaCallbackUrl("http://sns.whalecloud.com/sina2/callback");
		// If SINA is not yet authenticated, the first postShare uses a one-off listener whose
		// onComplete posts again with shareListener. Only that second post can dismiss through
		// shareListener. An authenticated account gets a single post.
		boolean isAuthorized = OauthHelper.isAuthenticated(activity, SHARE_MEDIA.SINA);
		if (!isAuthorized) {
			shareService.postShare(activity, SHARE_MEDIA.SINA, new SocializeListeners.SnsPostListener() {
				@Override
				public void onStart() {
				}

				@Override
				public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity socializeEntity) {
					shareService.postShare(activity, SHARE_MEDIA.SINA, shareListener);
				}
			});
		} else {
			shareService.postShare(activity, SHARE_MEDIA.SINA, shareListener);
		}
	}

	private void initShareService() {
		// The listener created next is passed to every postShare in this dialog.
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
		shareListener = new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
				// Every completion dismisses, whatever platform or status code is reported.
				dismiss();
			}
		};
	}

	private void initGridAdapter() {
		// Item order here sets the grid positions that onItemClick maps to platforms; ItemImage
		// holds a drawable id bound to grid_img and ItemText a label bound to grid_text.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// 微信好友
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("ItemImage", R.drawable.wechat);
		m.put("ItemText", "微信好友");
		list.add(m);
		// 微信朋友圈
		m = new HashMap<String, Object>();
		m.put("ItemImage", R.drawable.wechat2);
		m.put("ItemText", "微信朋友圈");
		list.add(m);
		// 新浪微博
		m = new HashMap<String, Object>();
		m.put("ItemImage", R.drawable.weibo);
		m.put("ItemText", "新浪微博");
		list.add(m);
		// QQ好友
		m = new HashMap<String, Object>();
		m.put("ItemImage", R.drawable.qq);
		m.put("ItemText", "QQ好友");
		list.add(m);
		// QQ空间
		m = new HashMap<String, Object>();
		m.put("ItemImage", R.drawable.qzone);
		m.put("ItemText", "QQ空间");
		list.add(m);

		SimpleAdapter simpleAdapter = new SimpleAdapter(activity, list, R.layout.share_grid_layout, new String[] { "ItemImage", "ItemText" }, new int[] { R.id.grid_img, R.id.grid_text });
		gridView.setAdapter(simpleAdapter);
	}

	@Override
	public void dismiss() {
		// The instanceof test alone already excludes null; for any other host only the dialog
		// closes.
		if (activity != null && activity instanceof MShareActivity) {
			activity.finish();
		}
		super.dismiss();
	}
}
