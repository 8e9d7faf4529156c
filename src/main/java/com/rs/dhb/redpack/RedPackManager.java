package com.rs.dhb.redpack;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.pay.wechat.WeChatPayManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

/**
 * The order red pack's messages: follow the service account first, or where the red pack went; and
 * the pictures (posters) shared to WeChat.
 */
public class RedPackManager {
	private static final RedPackManager INSTANCE = new RedPackManager();

	public static RedPackManager getInstance() {
		return INSTANCE;
	}

	/** The red pack is paid to followers of the service account only. */
	public void showFollowTip(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("领取红包")
				.setMessage("关注服务号后即可领取红包").setPositiveButton("知道了", null).show();
	}

	/** A popup over the anchor: the red pack of the order went to this WeChat account. */
	public void showReceiveSuccess(View anchor, Activity activity, String nickname, String ordersNum) {
		TextView text = new TextView(activity);
		text.setBackgroundResource(R.color.white);
		text.setPadding(40, 40, 40, 40);
		text.setText("订单 " + ordersNum + " 的红包已发放到 " + nickname);
		PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setOutsideTouchable(true);
		popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}

	/** WeChat is there to share to. */
	public boolean isAvailable() {
		return WeChatPayManager.register(AppConfig.appContext).isWXAppInstalled();
	}

	/** Shares the picture file to a WeChat chat, or to the moments when timeline; false if WeChat took nothing. */
	public boolean shareImage(boolean timeline, String imagePath, String description) {
		WXMediaMessage message = new WXMediaMessage(new WXImageObject());
		((WXImageObject) message.mediaObject).imagePath = imagePath;
		message.description = description;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "img" + System.currentTimeMillis();
		req.message = message;
		req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		return WeChatPayManager.register(AppConfig.appContext).sendReq(req);
	}
}
