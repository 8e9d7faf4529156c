/*
 * Shows a payment screen that either tops up the deposit balance or pays an order, depending on
 * payType, and lists the payment methods returned by the server. onCreateView binds the views,
 * sets them up in initView, registers a red pack receiver and requests the method list under code
 * 800, and networkSuccess parses that reply and builds the list in bindPayTypes. A deposit payment
 * goes out under code 903. Its success either opens PayFinishActivity and finishes the activity,
 * or hands the selected method to the CartLoadCallback and sets C.isGroup. onResume clears the
 * selection and, when needRefresh and C.isGroup are both set, subtracts the balance from the
 * amount and rebuilds the screen.
 */
package com.rs.dhb.pay.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.utils.ResUtils;
import com.rs.dhb.base.callback.CartLoadCallback;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.PayMethodAdapter;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.config.C;
import com.rs.dhb.pay.model.PayMethodsResult;
import com.rs.dhb.pay.model.PayMethodsResult.PayMethods;
import com.rs.dhb.pay.model.PayMethodsResult.PayMethodsData;
import com.rs.dhb.redpack.RedPackClickListener;
import com.rs.dhb.tools.okhttp.OkHttpRequest;
import com.rs.dhb.tools.okhttp.api.PaymentApi;
import com.rsung.dhbplugin.ui.ToastUtil;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.number.NumberUtils;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.rsung.dhbplugin.view.RealHeightListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import common.network.api.http.retrofit.service.client.ApiManager;

public class PayMethodChoiseFragment extends DHBFragment implements NetworkCallback {
	@Bind(R.id.line_pay_balance)
	RelativeLayout linePayBalance;
	@Bind(R.id.pay_order_id)
	TextView orderIdV;
	@Bind(R.id.line_pay_info)
	RelativeLayout linePayinfo;
	@Bind(R.id.pay_choise_desc)
	TextView payDescV;
	@Bind(R.id.rl_pay_info)
	RelativeLayout rlPayinfo;
	@Bind(R.id.tv_pay_method_money)
	TextView tvPayMethodMoney;
	@Bind(R.id.tv_pay_balance_money)
	TextView tvPayBalanceMoney;
	@Bind(R.id.iv_pay_balance)
	ImageView ivPayBalance;
	@Bind(R.id.tv_balance)
	TextView tvBalance;
	@Bind(R.id.tv_ready_money)
	TextView payForTypeV;
	@Bind(R.id.addorder_pay_method)
	RealHeightListView payMethodLV;
	@Bind(R.id.ll_pay_money)
	LinearLayout llPayMoney;
	@Bind(R.id.line_red_pack)
	RelativeLayout lineRedPack;
	@Bind(R.id.pay_order_sd_pay)
	TextView needPayV;
	@Bind(R.id.ll_pay_way)
	LinearLayout llPayWay;
	@Bind(R.id.edt_client)
	EditText moneyV;
	@Bind(R.id.tv_get_pack)
	TextView tvGetPack;
	@Bind(R.id.rl_pay_balance)
	RelativeLayout rlPayBalance;
	@Bind(R.id.red_pack)
	ImageView ivRedPack;
	@Bind(R.id.pay_confirm)
	TextView payConfirmV;
	@Bind(R.id.ll_red_pack)
	LinearLayout llRedPack;
	@Bind(R.id.pay_order_id_l)
	LinearLayout payOrderLayout;

	/**
	 * Holds the list taken from the reply. bindPayTypes edits it in place, removing Deposit and
	 * appending Baitiao, and the adapter shows that same list.
	 */
	List<PayMethods> payTypes;
	PayMethodAdapter payMethodAdapter;
	/**
	 * -1 means no row is chosen. onResume resets it together with selectedMethod, so a 903 reply
	 * after a resume takes the PayFinishActivity branch.
	 */
	int selectedIndex = -1;
	PayMethods selectedMethod;
	/**
	 * Account balance from the paytypeList reply. A group refresh in onResume subtracts it from
	 * money and then sets it to 0.
	 */
	double balance = 0;
	CartLoadCallback callback;
	public static final String PAGE_NAME = "PayMethodChoiseFragment";
	/**
	 * Passed as the first argument to callback.onResult after a deposit payment made with a
	 * selected method.
	 */
	public static final int REQUEST_CODE = 600;
	String money;
	String payType; // cz 储值支付 pay 订单支付
	private String orderId;
	private boolean showRedPack;
	private String redDescribe;
	/**
	 * Static, so one flag is shared by every instance. onResume reads it but never resets it.
	 */
	public static boolean needRefresh = false;
	private View rootView;

	BroadcastReceiver redPackReceiver = new RedPackReceiver(this);
	private final TextWatcher moneyWatcher = new MoneyTextWatcher(this);

	/**
	 * Stores the arguments as given. payType is compared with "cz" and "pay" below; redDescribe is
	 * the red pack's description. leftPayment is the amount string used for display and the deposit
	 * request.
	 */
	public PayMethodChoiseFragment(CartLoadCallback callback,
								   String leftPayment, String orderId, String payType,
								   boolean showRedPack, String redDescribe) {
		this.callback = callback;
		this.money = leftPayment;
		this.payType = payType;
		this.orderId = orderId;
		this.showRedPack = showRedPack;
		this.redDescribe = redDescribe;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fgm_choise_pay_method, null);
		// Must run before initView, which reads the bound fields.
		ButterKnife.bind(this, rootView);
		initView();
		// The refresh in onResume needs C.isGroup to be true again, which networkSuccess sets
		// after a deposit payment with a selected method.
		C.isGroup=false;
		getActivity().registerReceiver(
				redPackReceiver, new IntentFilter("red_pack_local_broad_cast"));
		loadPayTypes();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Balances the registration in onCreateView, and the re-registration in onResume.
		getActivity().unregisterReceiver(redPackReceiver);
		super.onDestroyView();
	}

	private void initView() {
		if (showRedPack) {
			llRedPack.setVisibility(View.VISIBLE);
			lineRedPack.setVisibility(View.VISIBLE);
			tvGetPack.setOnClickListener(new RedPackClickListener(getActivity(),
					orderId, ivRedPack));
		} else {
			lineRedPack.setVisibility(View.GONE);
			llRedPack.setVisibility(View.GONE);
		}
		// "cz" hides the order id, payment info and balance rows. Any other payType, including
		// null, takes the order branch.
		if ("cz".equals(payType)) {
			payForTypeV.setText("预存款充值");
			payDescV.setText("本次充值");
			payOrderLayout.setVisibility(View.GONE);
			linePayinfo.setVisibility(View.GONE);
			rlPayinfo.setVisibility(View.GONE);
			rlPayBalance.setVisibility(View.GONE);
			linePayBalance.setVisibility(View.GONE);
		} else {
			// A blank amount on an order payment returns here, before the confirm, list, balance
			// and watcher listeners below are attached.
			if (StringUtils.isBlank(money)) {
				return;
			}
			moneyV.setText(money);
			// Puts the cursor after the prefilled amount.
			moneyV.setSelection(money.length());
			needPayV.setText(money);
			payForTypeV.setText("订单付款");
			payOrderLayout.setVisibility(View.VISIBLE);
			linePayinfo.setVisibility(View.VISIBLE);
			rlPayinfo.setVisibility(View.VISIBLE);
			rlPayBalance.setVisibility(View.VISIBLE);
			linePayBalance.setVisibility(View.VISIBLE);
			orderIdV.setText(orderId);
			payDescV.setText("本次付款");
			payConfirmV.setText("确认支付  ¥" + money);

			// Clears a balance toggle left selected from an earlier pass, for example when
			// onResume calls initView again, and hides the amount and payment-way rows.
			if (ivPayBalance.isSelected()) {
				ivPayBalance.setSelected(false);
				moneyV.setFocusable(true);
				moneyV.setOnClickListener(null);
				moneyV.setText(money);
				llPayMoney.setVisibility(View.INVISIBLE);
				llPayWay.setVisibility(View.INVISIBLE);
			}
		}
		payConfirmV.setOnClickListener(new PayConfirmClickListener(this));
		payMethodLV.setOnItemClickListener(new PayMethodItemClickListener(this));
		ivPayBalance.setOnClickListener(new PayBalanceClickListener(this));
		moneyV.removeTextChangedListener(moneyWatcher); // initView runs again on a refresh
		moneyV.addTextChangedListener(moneyWatcher);
	}

	// Lets the listener classes of this package start a deposit payment.
	static void requestDepositPay(PayMethodChoiseFragment fragment, String money) {
		fragment.depositPay(money);
	}

	/**
	 * Sends the order number and the given amount as JSON in val, with c and a naming the server
	 * action. The reply arrives in networkSuccess or networkFailure under code 903.
	 */
	private void depositPay(String money) {
		LoadingDialog.show(getContext(), "加载中...");
		String url = C.BaseUrl;

		Map<String, String> params = new HashMap<String, String>();
		params.put("skey", AppConfig.skey);
		params.put("orders_num", orderId);
		params.put("amount", money);
		params.put("source_device", "android");

		Map<String, String> data = new HashMap<String, String>();
		data.put("c", "DingHuo");
		data.put("a", "depositPay");
		data.put("val", JsonUtil.toJson(params));

		ImageHelper.request(this, url, 903, data);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(PAGE_NAME);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(PAGE_NAME);
		// Unmarks the previously chosen row and redraws the list, so returning to the screen
		// always starts with nothing selected.
		if (payTypes != null && selectedIndex != -1) {
			payTypes.get(selectedIndex).setSelected(false);
			if (payMethodAdapter != null) {
				payMethodAdapter.notifyDataSetChanged();
			}
		}
		selectedIndex = -1;
		selectedMethod = null;
		// Example: money "100.00" and balance 30 give ResUtils.formatMoney(70.0). balance then
		// drops to 0, so a second refresh subtracts nothing.
		if (needRefresh && !StringUtils.isEmpty(money)) {
			if (C.isGroup) {
				money = ResUtils
						.formatMoney(Double.valueOf(money) - balance);
				balance = 0;
				initView();
				// Unregistering first keeps the receiver from being registered twice with the
				// activity.
				getActivity().unregisterReceiver(redPackReceiver);
				getActivity().registerReceiver(
						redPackReceiver, new IntentFilter("red_pack_local_broad_cast"));
				loadPayTypes();
			}
		}
	}

	/**
	 * Asks for the payment method list with only skey, under code 800.
	 */
	private void loadPayTypes() {
		LoadingDialog.show(getContext(), "加载中...");
		String url = C.BaseUrl;

		Map<String, String> params = new HashMap<String, String>();
		params.put("skey", AppConfig.skey);

		Map<String, String> data = new HashMap<String, String>();
		data.put("c", "DingHuo");
		data.put("a", "paytypeList");
		data.put("val", JsonUtil.toJson(params));

		ImageHelper.request(this, url, 800, data);
	}

	/**
	 * Builds the Baitiao row locally with a fixed money of "0" and its own icon. It does not come
	 * from the server reply.
	 */
	private PayMethods createBaitiaoMethod() {
		PayMethods methods = new PayMethods();
		methods.setPaytype("白条支付");
		methods.setPaytype_value("Baitiao");
		methods.setIs_recom("F");
		methods.setIs_manager("F");
		methods.setIs_client("F");
		methods.setMoney("0");
		methods.setImgIcon(R.drawable.baitiao);
		return methods;
	}

	/**
	 * Runs once per 800 reply and builds a new adapter each time, replacing the list's previous
	 * one.
	 */
	private void bindPayTypes(PayMethodsData payMethodsData) {
		payTypes = payMethodsData.getPaytype();
		balance = payMethodsData.getMoney();
		int icon = 0;
		tvBalance.setText(NumberUtils.format(balance, 2));
		// An explicit iterator lets Deposit rows be removed during the loop without a
		// ConcurrentModificationException.
		Iterator<PayMethods> iterator = payTypes.iterator();
		while (iterator.hasNext()) {
			PayMethods method = iterator.next();
			switch (method.getPaytype_value()) {
				case "Alipay": // 支付宝支付
					icon = R.drawable.alipay;
					break;
				case "Quick": // 快捷支付
					icon = R.drawable.quickpay;
					break;
				case "Quick_Micro": // 快捷微信支付
				case "Micro":
					icon = R.drawable.wechatpay;
					break;
				case "Deposit": // 预存款支付
					// payType is non-blank on both the "cz" and the "pay" screens, so Deposit is
					// dropped whenever a type was given.
					if (!StringUtils.isBlank(payType)) {
						iterator.remove();
					}
					break;
				case "Offline":
					icon = R.drawable.realpay;
					break;
				case "MYBANK_BALANCE": // 云资金账户
					// Starts a separate balance request for this row. Its result lands on the row
					// later through setExtras.
					loadCloudFundsBalance(method);
					icon = R.drawable.yczf;
					break;
				default:
					icon = R.drawable.yczf;
					break;
			}
			method.setImgIcon(icon);
		}

		// 拼接白条支付
		if (!StringUtils.isBlank(payType) && payType.equals("pay")) {
			payTypes.add(createBaitiaoMethod());
		}
		payMethodAdapter = new PayMethodAdapter(getContext(), payTypes);
		payMethodLV.setAdapter(payMethodAdapter);
	}

	/** Asks the cloud funds account's balance (bff-payment) and hands it to the method's row. */
	private void loadCloudFundsBalance(final PayMethods method) {
		// On success, stores the reply data on the row and refreshes payMethodAdapter, which
		// bindPayTypes creates after its loop.
		OkHttpRequest.request(ApiManager.create(PaymentApi.class).getCloudFundsBalance(), this)
				.subscribe(resp -> {
					method.setExtras(resp.getData());
					payMethodAdapter.notifyDataSetChanged();
				}, err -> {
					// no answer: the row shows no balance
				});
	}

	@Override
	public void networkSuccess(int requestCode, Object response) {
		switch (requestCode) {
			case 800:
				PayMethodsResult payMethods = (PayMethodsResult) JsonUtil.fromJson(response.toString(),
						PayMethodsResult.class);
				// A reply that does not parse leaves payTypes and the list unset.
				if (payMethods != null) {
					bindPayTypes(payMethods.getData());
				}
				break;
			case 903: // 账户余额支付
				// With no method selected, the deposit payment was the whole payment, so the
				// finish screen gets the amount and order number.
				if (selectedMethod == null) {
					Intent intent = new Intent(getContext(),
							PayFinishActivity.class);
					intent.putExtra("pay_status", true);
					intent.putExtra("type", "pay");
					intent.putExtra("method", "depositpay");
					intent.putExtra("paymoney", money);
					intent.putExtra("orderNum", orderId);
					AppConfig.startActivity(intent, getActivity());
					getActivity().finish();
				} else {
					callback.onResult(REQUEST_CODE, selectedIndex, selectedMethod);
					// Set after the callback so that the next onResume with needRefresh subtracts
					// this balance from money.
					C.isGroup = true;
					C.groupDepositMoney = balance;
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void networkFailure(int requestCode, Object response) {
		switch (requestCode) {
			// Only a failed deposit payment shows a toast. A failed method list request shows
			// nothing.
			case 903:
				ToastUtil.show(getContext(), "余额支付失败");
				break;
			default:
				break;
		}
	}
}
