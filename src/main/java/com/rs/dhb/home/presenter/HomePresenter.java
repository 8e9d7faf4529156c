/*
 * Sends the home page's DingHuo requests and routes each answer, by its request code, to the
 * matching HomeView callback. Every request goes through post, which adds the session key and
 * wraps the values as JSON. loadHomePage chains requests: it sets pageWanted and asks for the
 * config, and only the config answer then requests the banners and recommended goods together. A
 * failed config logs the user out, other failures show a toast, and every failure or exception
 * stops the view's refreshing.
 */
package com.rs.dhb.home.presenter;

import android.content.Context;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.CartGoodsResult;
import com.rs.dhb.goods.model.GoodsListResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.home.activity.NewHomeFragment;
import com.rs.dhb.home.model.HomePageResult;
import com.rs.dhb.home.view.HomeView;
import com.rs.dhb.me.model.AboutDHBResult;
import com.rs.dhb.sale.model.SaleResult;
import com.rsung.dhbplugin.json.JsonUtil;
import com.rsung.dhbplugin.net.NetworkCallback;
import com.rsung.dhbplugin.ui.ToastUtil;
import com.rsung.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads what the home page shows from the server (DingHuo actions) and hands each answer to the
 * HomeView. The home page loads the config first; its banners and recommended goods follow it.
 */
public class HomePresenter implements NetworkCallback {
	/**
	 * Each action has its own code, which is how networkSuccess tells the answers apart.
	 */
	private static final int CONFIG = 701;
	private static final int ABOUT = 702;
	private static final int BANNERS = 703;
	private static final int RECOMMEND_GOODS = 704;
	private static final int PROMOTIONS = 705;
	private static final int OPTIONS = 706;
	private static final int CART_GOODS = 707;
	private static final int SUBMIT_CART = 708;
	private final HomeView view;
	private final Context context;
	/** The banners and goods load once the config has come. */
	private boolean pageWanted;

	public HomePresenter(HomeView view, Context context) {
		this.view = view;
		this.context = context;
	}

	public void loadHomePage(NewHomeFragment fragment) {
		// Set before the config request so that its answer chains the page loads; a plain
		// loadConfig leaves the flag as it is.
		pageWanted = true;
		loadConfig(fragment);
	}

	public void loadConfig(NewHomeFragment fragment) {
		post("getAppConfig", CONFIG, new HashMap<>());
	}

	public void loadAboutInfo(NewHomeFragment fragment) {
		post("aboutDHB", ABOUT, new HashMap<>());
	}

	public void loadPromotions(NewHomeFragment fragment) {
		post("promotionList", PROMOTIONS, new HashMap<>());
	}

	public void loadGoodsOptions(NewHomeFragment fragment, Map<String, String> params) {
		LoadingDialog.show(fragment.getActivity(), context.getString(R.string.jiazaizhong_kh6));
		// The params are copied because post adds the session key to the map it gets, which leaves
		// the caller's map untouched.
		post("goodsOptions", OPTIONS, new HashMap<>(params));
	}

	public void loadCartGoods(NewHomeFragment fragment) {
		post("cartGoods", CART_GOODS, new HashMap<>());
	}

	public void submitCart(NewHomeFragment fragment, List<Map<String, String>> items) {
		Map<String, Object> val = new HashMap<>();
		val.put("items", items);
		post("submitCart", SUBMIT_CART, val);
	}

	private void post(String action, int requestCode, Map<String, Object> val) {
		// Added to every request's values, and it replaces any skey already in val.
		val.put("skey", AppConfig.skey);
		Map<String, String> params = new HashMap<>();
		params.put("c", "DingHuo");
		params.put("a", action);
		params.put("val", JsonUtil.toJson(val));
		ImageHelper.request(this, C.BaseUrl, requestCode, params);
	}

	@Override
	public void networkSuccess(int requestCode, Object result) {
		String json = result.toString();
		switch (requestCode) {
			case CONFIG:
				view.onConfigLoaded(((APPConfigResult) JsonUtil.fromJson(json, APPConfigResult.class)).getData());
				if (pageWanted) {
					// Cleared before chaining, so a later config answer does not load the banners
					// and goods again.
					pageWanted = false;
					post("homePage", BANNERS, new HashMap<>());
					Map<String, Object> val = new HashMap<>();
					// "T" asks goodsList for the recommended goods, the same value
					// NewGoodsListActivity sends for a true "type" extra.
					val.put("type", "T");
					post("goodsList", RECOMMEND_GOODS, val);
				}
				break;
			case ABOUT:
				view.onAboutLoaded(((AboutDHBResult) JsonUtil.fromJson(json, AboutDHBResult.class)).getData());
				break;
			case BANNERS:
				view.onBannersLoaded(((HomePageResult) JsonUtil.fromJson(json, HomePageResult.class)).getData());
				break;
			case RECOMMEND_GOODS:
				view.onRecommendGoodsLoaded(((GoodsListResult) JsonUtil.fromJson(json, GoodsListResult.class)).getData());
				break;
			case PROMOTIONS:
				view.onPromotionsLoaded(((SaleResult) JsonUtil.fromJson(json, SaleResult.class)).getData());
				break;
			case OPTIONS:
				view.onOptionsLoaded(((NOptionsResult) JsonUtil.fromJson(json, NOptionsResult.class)).getData());
				break;
			case CART_GOODS:
				view.onCartGoodsLoaded(((CartGoodsResult) JsonUtil.fromJson(json, CartGoodsResult.class)).getData());
				break;
			case SUBMIT_CART:
				view.onCartSubmitted();
				break;
			default:
				break;
		}
	}

	/** The server refused: a refused config means the session is no longer valid. */
	@Override
	public void networkFailure(int requestCode, Object reason) {
		view.stopRefreshing();
		// Only the config request's failure logs out; any other failing action just shows its
		// reason.
		if (requestCode == CONFIG) {
			view.onLogout();
		} else {
			ToastUtil.show(context, String.valueOf(reason));
		}
	}

	/** No answer at all (no connection): nothing changes. */
	@Override
	public void networkException(int requestCode, Object result, Exception e) {
		view.stopRefreshing();
		// String.valueOf keeps a null exception message from failing; the toast then shows "null".
		ToastUtil.show(context, String.valueOf(e.getMessage()));
	}
}
