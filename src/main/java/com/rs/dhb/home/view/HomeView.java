package com.rs.dhb.home.view;

import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.goods.model.CartGoodsResult;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.home.model.HomePageResult;
import com.rs.dhb.me.model.AboutDHBResult;
import com.rs.dhb.sale.model.SaleResult;

import java.util.List;

/** The home page as HomePresenter drives it: each answer the presenter gets. */
public interface HomeView {
	void onConfigLoaded(APPConfigResult.APPConfigData data);

	void onAboutLoaded(AboutDHBResult.AboutDHBData data);

	void onBannersLoaded(List<HomePageResult.HomePageBanner> list);

	void onRecommendGoodsLoaded(List<GoodsItem> list);

	void onPromotionsLoaded(List<SaleResult.Sale> list);

	void onOptionsLoaded(NOptionsResult.NOptionsData options);

	void onCartGoodsLoaded(List<CartGoodsResult.CartGoods> list);

	void onCartSubmitted();

	void onBudgetChecked(boolean exist);

	void onDeviceBound(String message);

	/** The customer's session was refused: back to sign-in. */
	void onLogout();

	void stopRefreshing();
}
