/*
 * Lets the user choose how to pay an order or top up a balance, showing a stack of fragments in
 * one container. Fragments report back through onResult with state codes, and each choice opens
 * another fragment, a dialog or another screen, or sends a request whose code (802, 803, 903)
 * networkSuccess and networkFailure match; they also handle 414. The static currentStep is set by
 * showFragment and read by the back handler. WeChat payment is finished in onResume, which reads
 * flags in C and the amount and order number saved to preferences.
 */
package com.rs.dhb.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFgmActivity;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.base.callback.AlipayCallback;
import com.rs.dhb.base.callback.CartLoadCallback;
import com.rs.dhb.base.callback.DialogCallback;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.me.activity.BudgetDetailFragment;
import com.rs.dhb.me.activity.BudgetListFragment;
import com.rs.dhb.pay.AlipayHelper;
import com.rs.dhb.pay.model.AlipayResult;
import com.rs.dhb.pay.model.PayMethodsResult;
import com.rs.dhb.pay.wechat.WeChatPayManager;
import com.rs.dhb.pay.yjf.YjfActivity;
import com.rs.dhb.redpack.RedPackManager;
import com.rs.dhb.redpack.model.RedPackReceiveSuccessResult;
import com.rs.dhb.shoppingcar.model.CartRerurnBackResult;
import com.rs.dhb.view.BalancePayDialog;
import com.rs.dhb.view.MessageDialog;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.util.BroadcastUtil;
import com.rsung.dhbplugin.utils.PreferenceUtil;
import com.rsung.dhbplugin.ui.ToastUtil;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 选择支付方式，充值方式
 * 
 */
public class PayMethodChoiseActivity extends DHBFgmActivity implements
		View.OnClickListener, CartLoadCallback, NetworkCallback {
	/**
	 * Created only in the Deposit branch when the balance covers the amount; the 903 success
	 * branch dismisses it.
	 */
	private BalancePayDialog balanceDialog;

	/** 返回按钮 */
	@Bind(R.id.pay_choise_back)
	ImageButton backBtn;
	/** 标题 */
	@Bind(R.id.pay_choise_title)
	TextView titleV;
	/** 右边描述 */
	@Bind(R.id.pay_choise_right)
	TextView rightV;
	/** 订单号 */
	String ordersNum;
	/** 支付金额 */
	private String totalPrice;
	/**
	 * "pay" means order payment; any other value, including null, is shown with the recharge
	 * title.
	 */
	String payType;
	/** 应支付金额 */
	String shouldPay;
	/** 是否发红包 */
	private boolean isRed;
	/** 红包描述 */
	private String redDescribe;
	/** 数字已经走到哪一步了 */
	public static int currentStep = 0;

	/**
	 * Reads the payment data from the intent, then shows the method list as step 1.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_choise);
		ButterKnife.bind(this);
		payType = getIntent().getStringExtra("type");
		// Stored in a field because the back handler checks it again when deciding whether to
		// return to the home screen.
		fromSource = getIntent().getStringExtra("from");
		// 开通购物车支付
		if ("pay".equals(payType)) {
			// Orders opened from the order list, the payment record or the split-order web page
			// arrive as separate extras. Any other "pay" caller must pass a
			// CartRerurnBackResult.ReturnData as "payData". Recharge leaves the order number and price null.
			if ("OrderFragment".equals(getIntent().getStringExtra("from"))
					|| "SplitOrderMergePayWebViewActivity".equals(fromSource)
					|| "PayRecordFragment".equals(getIntent().getStringExtra(
							"from"))) {
				ordersNum = getIntent().getStringExtra("orderNum");
				totalPrice = getIntent().getStringExtra("price");
				isRed = getIntent().getBooleanExtra("is_red", false);
				redDescribe = getIntent().getStringExtra("red_describle");
			} else {
				CartRerurnBackResult.ReturnData data = (CartRerurnBackResult.ReturnData) getIntent()
						.getSerializableExtra("payData");
				ordersNum = data.getOrders_num();
				totalPrice = data.getDiscount_total();
				// Only the exact string "T" turns red packs on; "F", null or any other value
				// leaves isRed false.
				isRed = "T".equals(data.getIs_red());
				redDescribe = data.getRed_describle();
			}
		}
		// Must run after ButterKnife.bind, since both methods use the bound views.
		initView();
		initRightButton();
		// replace=true keeps the first page off the back stack, so a back stack count of 0 means
		// the back button finishes the activity.
		showFragment(new PayMethodChoiseFragment(this, totalPrice, ordersNum,
				payType, isRed, redDescribe), true, 1);

	}

	private void initView() {
		backBtn.setOnClickListener(this);
		if ("pay".equals(payType)) {
			titleV.setText("支付");
		} else {
			titleV.setText("充值");
		}
	}

	/**
	 * Shared by the balance confirmation dialog and the insufficient-balance dialog in onResult.
	 */
	private DialogCallback dialogListener = new ChoiseDialogListener(this);
	/** 记录从哪里跳进来 */
	private String fromSource;

	/**
	 * 请求余额支付接口--903
	 */
	final void requestDepositPay(String shouldPay) {
		// The parameters go JSON-encoded as the "val" entry beside "c" and "a"; the reply comes
		// back to this activity's network callbacks under request code 903.
		LoadingDialog.show(this, "加载中...");
		String url = C.BaseUrl;
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("skey", AppConfig.skey);
		maps.put("orders_num", ordersNum);
		maps.put("amount", shouldPay);
		maps.put("source_device", "android");
		Map<String, String> details = new HashMap<String, String>();
		details.put("c", "DingHuo");
		details.put("a", "depositPay");
		details.put("val", JsonUtil.toJson(maps));
		ImageHelper.request(this, url, 903, details);
	}

	/**
	 * 请求支付宝支付功能-802
	 */
	private void requestAlipayPay(String shouldPay) {
		// Built like the deposit request; the 802 reply is turned into the order string handed to
		// AlipayHelper.
		LoadingDialog.show(this, "加载中...");
		String url = C.BaseUrl;
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("skey", AppConfig.skey);
		maps.put("orders_num", ordersNum);
		maps.put("amount", shouldPay);
		maps.put("remark", "");
		maps.put("source_device", "android");
		Map<String, String> details = new HashMap<String, String>();
		details.put("c", "AlipayApi");
		details.put("a", "alipayPay");
		details.put("val", JsonUtil.toJson(maps));
		ImageHelper.request(this, url, 802, details);
	}

	/**
	 * 请求微信支付--803
	 */
	private void requestWeChatPay(String shouldPay) {
		// Saved before the request so onResume can fill the result screen after returning from
		// WeChat; only its success branch clears them.
		PreferenceUtil.setString(this, "WXPaymoney", shouldPay);
		PreferenceUtil.setString(this, "WXOrderNum", ordersNum);
		LoadingDialog.show(this, "加载中...");
		String url = C.BaseUrl;
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("skey", AppConfig.skey);
		maps.put("orders_num", ordersNum);
		maps.put("amount", shouldPay);
		maps.put("appid", "YOUR_WECHAT_APP_ID");
		maps.put("source_device", "ANDROID");
		// Read from preferences; the Quick_Micro branch asks for authorization first when this
		// value is empty.
		maps.put("openid", PreferenceUtil.getString(getApplicationContext(), "open_id"));
		Map<String, String> details = new HashMap<String, String>();
		details.put("c", "QuickApi");
		details.put("a", "weChatPay");
		details.put("val", JsonUtil.toJson(maps));
		ImageHelper.request(this, url, 803, details);
	}

	/** 支付宝返回的结果监听 */
	private AlipayCallback alipayListener = new AlipayResultListener(this);

	/** 初始化右边按钮 */
	private void initRightButton() {
		// 右边按钮显示预算列表
		rightV.setOnClickListener(new RightViewClickListener(this));
	}

	/**
	 * 
	 * @Description:切换Fragment
	 */
	private void showFragment(Fragment fragment, boolean replace,
			int currentStep) {
		// Recorded before the transaction, even for replace, so the back handler sees the step of
		// the page just shown.
		PayMethodChoiseActivity.currentStep = currentStep;
		if (replace) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.pay_choise_framel, fragment).commit();
		} else {
			// add plus addToBackStack keeps the previous page underneath, so one popBackStack in
			// onClick returns to it with the reverse animations.
			getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.in_from_right,
							R.anim.out_to_left, R.anim.in_from_left,
							R.anim.out_to_right)
					.add(R.id.pay_choise_framel, fragment).addToBackStack("back")
					.commit();
		}
	}

	/** 页面名称 */
	public static final String PAGE_NAME = "PAGENAME";

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(PAGE_NAME);
		MobclickAgent.onResume(this);
		// 如果微信支付走了中间过程，要请求接口获取微信信息
		if (C.WXPAY) {
			// Uses shouldPay left from the last method choice; the flag is cleared right after so
			// each setting of C.WXPAY sends one request.
			requestWeChatPay(shouldPay);
			C.WXPAY = false;// 恢复标记
		}
		// Built up front but started only when C.WXPAYFINISH is "true" or "false"; any other value
		// leaves nothing to show.
		Intent intent = new Intent(this, PayFinishActivity.class);
		// 如果是微信支付成功
		if ("true".equals(C.WXPAYFINISH)) {
			// Cleared before starting the result screen so a later resume does not open it again.
			C.WXPAYFINISH = "";
			intent.putExtra("type", payType);
			intent.putExtra("method", "wxPay");
			intent.putExtra("paymoney", PreferenceUtil.getString(this, "WXPaymoney"));
			intent.putExtra("orderNum", PreferenceUtil.getString(this, "WXOrderNum"));
			// Only the success branch clears the saved amount and order number; the failure branch
			// keeps them.
			PreferenceUtil.setString(this, "WXPaymoney", "");
			PreferenceUtil.setString(this, "WXOrderNum", "");
			intent.putExtra("pay_status", true);
			startActivity(intent);
		} else if ("false".equals(C.WXPAYFINISH)) {
			C.WXPAYFINISH = "";
			intent.putExtra("type", payType);
			intent.putExtra("method", "wxPay");
			intent.putExtra("paymoney", PreferenceUtil.getString(this, "WXPaymoney"));
			intent.putExtra("orderNum", PreferenceUtil.getString(this, "WXOrderNum"));
			intent.putExtra("pay_status", false);
			startActivity(intent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(PAGE_NAME);
		MobclickAgent.onPause(this);
	}

	/**
	 * State codes: REQUEST_CODE is a chosen method, 100 the budget list, 200 a return to the
	 * method list, 8 a budget detail; each adds a page onto the back stack.
	 */
	@Override
	public void onResult(int state, int position, Object data) {
		switch (state) {
		case PayMethodChoiseFragment.REQUEST_CODE:// 获取支付方式
			PayMethodsResult.PayMethods pm = (PayMethodsResult.PayMethods) data;
			// 获取步骤回传的数据
			String orderNum = pm.getOrdersNum(); // 订单号
			// 应支付金额
			shouldPay = pm.getShouldPay();
			// Empty values from the method fall back to the ones read in onCreate.
			if (StringUtils.isEmpty(orderNum))
				orderNum = ordersNum;
			if (StringUtils.isEmpty(shouldPay))
				shouldPay = totalPrice;
			if ("Offline".equals(pm.getPaytype_value())) {// 线下转账
				titleV.setText("线下转账");
				showFragment(new OfflinePayFragment(this, shouldPay, orderNum),
						false, 3);

			} else if ("Deposit".equals(pm.getPaytype_value())) {// 余额支付
				// 可支付余额
				double money = 0;
				if (StringUtils.isEmpty(pm.getMoney())) {
					money = 0.0;
				} else {
					// Example: balance "80.5" and shouldPay "100" give 80.5 < 100, so the
					// insufficient-balance dialog offering recharge appears; equal values open the
					// payment dialog.
					money = Double.valueOf(pm.getMoney());
				}
				double shouldPayTotal = Double.valueOf(shouldPay);
				if (money >= shouldPayTotal) {
					Map<String, String> params = new HashMap<String, String>();
					// Both values are passed as strings converted from the parsed doubles, so
					// "100" becomes "100.0".
					params.put("balance", String.valueOf(money));
					params.put("crt_price", String.valueOf(shouldPayTotal));
					balanceDialog = new BalancePayDialog(this,
							R.style.Translucent_NoTitle, params, dialogListener);
					balanceDialog.setAnimStyle(R.style.dialog_up_anim);
					balanceDialog.show();
				} else {
					MessageDialog dialog = new MessageDialog(this,
							R.style.Translucent_NoTitle, dialogListener,
							"提示", "可支付余额不足，请先充值", null, null, "充值");
					dialog.show();
				}
			} else if ("Alipay".equals(pm.getPaytype_value())) {// 支付宝支付
				// Alipay needs only the supplier flag is_manager to be "T".
				if ("T".equals(pm.getIs_manager())) {// 分配了功能权限
					// 支付
					requestAlipayPay(shouldPay);
				} else {
					ToastUtil.show(this.getApplicationContext(),
							"您的供货商未开通支付宝支付，您可以去提醒开通");
				}

			} else if ("Quick".equals(pm.getPaytype_value())) {// 快捷支付
				// Both flags must be "T". Otherwise is_manager "F" is checked before is_client
				// "F", and if neither flag is "T" or "F" no message is shown.
				if ("T".equals(pm.getIs_manager())
						&& "T".equals(pm.getIs_client())) {// 分配了功能权限,并且开通了
					// 进入易极付
					Intent intent = new Intent(this, YjfActivity.class);
					// Request code 100 for the quick-payment screen.
					intent.putExtra("ordersNum", ordersNum);
					intent.putExtra("amount", shouldPay);
					AppConfig.startActivityForResult(intent, this, 100);
				} else if ("F".equals(pm.getIs_manager())) {
					ToastUtil.show(this.getApplicationContext(),
							"您的供货商未开通快捷支付，您可以去提醒开通");
				} else if ("F".equals(pm.getIs_client())) {
					ToastUtil.show(this.getApplicationContext(),
							"请到【我的】页面开通快捷支付");
				}
			} else if ("Baitiao".equals(pm.getPaytype_value())) {// 白条支付
				ToastUtil.show(this.getApplicationContext(), "即将推出，敬请期待");
			} else if ("Quick_Micro".equals(pm.getPaytype_value())) {
				if ("T".equals(pm.getIs_manager())
						&& "T".equals(pm.getIs_client())) {// 分配了功能权限
					// Without an open_id the app registers with WeChat and asks for authorization
					// instead of paying; onResume sends the payment request once C.WXPAY is set.
					if (StringUtils.isEmpty(PreferenceUtil.getString(getApplicationContext(),
							"open_id"))) {
						LoadingDialog.show(this, "");
						WeChatPayManager.register(getApplicationContext());
						WeChatPayManager.requestAuthorize(getApplicationContext());
					} else {
						requestWeChatPay(shouldPay);
					}
				} else if ("F".equals(pm.getIs_manager())) {
					ToastUtil.show(this.getApplicationContext(),
							"您的供货商未开通微信支付，您可以去提醒开通");
				} else if ("F".equals(pm.getIs_client())) {
					ToastUtil.show(this.getApplicationContext(),
							"请到【我的】页面开通快捷支付");
				}
			}
			break;
		case 100:// 获取预算列表
			rightV.setVisibility(View.VISIBLE);
			showFragment(new BudgetListFragment(this), false, 5);
			break;
		case 200:// 从其他页面返回选择支付方式
			// Passes null price and order number, unlike the first method page built in onCreate.
			showFragment(new PayMethodChoiseFragment(this, null, null, payType,
					isRed, redDescribe), false, 2);
			break;
		case 8:// 根据预算号获取预算详情
			String detailNum = data.toString();
			showFragment(new BudgetDetailFragment(this, detailNum, 1), false, 6);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_choise_back:
			// Read before popping, so a count of 1 means the pop returns to the first page.
			int backStackCount = this.getSupportFragmentManager()
					.getBackStackEntryCount();
			if (backStackCount > 0) {
				getSupportFragmentManager().popBackStack();
				// Leaving the offline transfer page (step 3) also opens the result screen as
				// failed; example: a null ordersNum gives type "cz", otherwise "pay".
				if (currentStep == 3) {
					Intent intent = new Intent(this, PayFinishActivity.class);
					intent.putExtra("type", StringUtils.isEmpty(ordersNum)?"cz":"pay");
					intent.putExtra("paymoney", shouldPay);
					intent.putExtra("method", "quick");
					intent.putExtra("orderNum", ordersNum);
					intent.putExtra("pay_status", false);
					AppConfig.startActivity(intent, this);
				}
			} else {
				// Goes home only for an order that did not come from the order list or the payment
				// record; recharges, with no order number, just finish.
				if (!("OrderFragment".equals(fromSource) || "PayRecordFragment"
						.equals(fromSource))
						&& !StringUtils.isEmpty(ordersNum)) {
					AppConfig.backFromPay = true;
					// 返回首页
					Intent intentHome = new Intent(this, HomeActivity.class);
					AppConfig.startActivity(intentHome, this);
				}
				// Sent on every finishing path, whether or not the home screen was opened.
				BroadcastUtil.send(getApplicationContext(), null,
						"shoppingcar.to.oderok");
				this.finish();
			}
			// Example: recharge with one page stacked pops back to the first page and restores
			// "充值"; any case with an order number shows "支付".
			if (1 == backStackCount && !"pay".equals(payType)) {// 返回第一页时还原标题
				titleV.setText("充值");
			} else if (!StringUtils.isEmpty(ordersNum)) {// 支付
				titleV.setText("支付");
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Sends the system back key through the same handler, so it pops pages and opens the
		// result screen in the same way as the on-screen button.
		backBtn.performClick();
	}

	@Override
	public void networkSuccess(int requestCode, Object result) {
		if (requestCode == 903) {// 余额支付成功
			// Finishes after starting the result screen, so back does not return to the method
			// list.
			balanceDialog.dismiss();
			ToastUtil.show(getApplicationContext(), "支付成功");
			Intent intent = new Intent(this, PayFinishActivity.class);
			intent.putExtra("type", payType);
			intent.putExtra("method", "depositpay");
			intent.putExtra("paymoney", shouldPay);
			intent.putExtra("orderNum", ordersNum);
			AppConfig.startActivity(intent, this);
			finish();
		} else if (requestCode == 802) {// 阿里支付回执数据
			try {
				String reFromServer = result.toString();
				AlipayResult alipayResult = (AlipayResult) JsonUtil.fromJson(reFromServer,
						AlipayResult.class);
				AlipayResult.AlipayPara para = alipayResult.getData().getPara();
				// 订单信息，从支付宝支付接口获取，接口名为：alipayPay
				// 这里进行签名处理
				StringBuffer sb = new StringBuffer();
				// Fields are appended in alphabetical key order with each value quoted; only sign
				// is URL-encoded, as UTF-8.
				sb.append("_input_charset=\"utf-8\"");
				sb.append("&body=\"" + para.getBody() + "\"");
				// 支付结果通知地址
				sb.append("&notify_url=\"" + para.getNotify_url() + "\"");
				// 商户网站唯一订单号
				sb.append("&out_trade_no=\"" + para.getOut_trade_no() + "\"");
				// 合作者ID
				sb.append("&partner=\"" + para.getPartner() + "\"");
				sb.append("&payment_type=\"" + para.getPayment_type() + "\"");
				sb.append("&seller_id=\"" + para.getSeller_id() + "\"");
				sb.append("&service=\"" + para.getService() + "\"");
				// 商品名称
				sb.append("&subject=\"" + para.getSubject() + "\"");
				sb.append("&total_fee=\"" + para.getTotal_fee() + "\"");
				sb.append("&sign=\""
						+ URLEncoder.encode(para.getSign(), "utf-8") + "\"");
				sb.append("&sign_type=\"" + para.getSign_type() + "\"");
				String orderInfo = sb.toString();
				// 调起支付宝支付
				AlipayHelper.pay(this, orderInfo, alipayListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == 803) {// 微信支付返回信息
			// The raw reply string is passed unchanged to the WeChat payment manager.
			WeChatPayManager.pay(this, result.toString());
		} else if (requestCode == 414) {// 领取红包
			LoadingDialog.dismiss();
			RedPackReceiveSuccessResult receiveResult = (RedPackReceiveSuccessResult) JsonUtil
					.fromJson(result.toString(), RedPackReceiveSuccessResult.class);
			if (receiveResult != null && receiveResult.getData() != null
					&& receiveResult.getData().getIs_follow().equals("F")) {
				RedPackManager.getInstance().showFollowTip(this);
				ToastUtil.show(this, "请先关注【示例服务号】公众号");
			} else {
				if (receiveResult != null && receiveResult.getData() != null
						&& receiveResult.getData().getNickname() != null) {
					RedPackManager.getInstance().showReceiveSuccess(titleV, this,
							receiveResult.getData().getNickname(), ordersNum);
				} else {
					RedPackManager.getInstance().showReceiveSuccess(titleV, this, "您的微信账号", ordersNum);
				}
				// Sent only on the success path, not after the follow tip.
				sendBroadcast(new Intent("red_pack_local_broad_cast"));
			}
		}
	}

	@Override
	public void networkFailure(int requestCode, Object result) {
		if (requestCode == 903) {// 余额支付失败
			// Unlike the success branch, this does not finish, so back returns to the method list.
			Intent intent = new Intent(this, PayFinishActivity.class);
			intent.putExtra("type", payType);
			intent.putExtra("method", "depositpay");
			intent.putExtra("paymoney", shouldPay);
			intent.putExtra("orderNum", ordersNum);
			intent.putExtra("pay_status", false);
			AppConfig.startActivity(intent, this);
		} else if (requestCode == 414) {
			// A failed red-pack request only dismisses the loading dialog and shows a toast.
			LoadingDialog.dismiss();
			ToastUtil.show(this, "红包领取失败，请稍后再试");
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
