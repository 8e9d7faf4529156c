/*
 * Carries one submission to the customer's cart: the context, whether to show loading, the specs,
 * the add-or-replace switch and the listener for the outcome. Callers fill it through the setters
 * and then hand it to a submitter.
 */
package rs.dhb.manager.goods.model;

import android.content.Context;

import com.rs.dhb.goods.model.AbsGoodsOptionModel;

import java.util.ArrayList;

import rs.dhb.manager.Utils.GoodsRequestUtils;

/** Goods specs to send to the customer's cart: cartAdd when they change lines the cart holds (numbers replace), else they add to it. */
public class MGoodsRequest {
	private Context context;
	private boolean showLoading;
	/**
	 * Stored as passed rather than copied, so later changes the caller makes to the list show up
	 * in the request.
	 */
	private ArrayList<AbsGoodsOptionModel> goodsItems;
	/**
	 * False by default, so a request built without setCartAdd adds to the cart.
	 */
	private boolean cartAdd;
	private GoodsRequestUtils.RequestListener listener;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public boolean isShowLoading() {
		return showLoading;
	}

	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}

	public ArrayList<AbsGoodsOptionModel> getGoodsItems() {
		return goodsItems;
	}

	public void setGoodsItems(ArrayList<AbsGoodsOptionModel> goodsItems) {
		this.goodsItems = goodsItems;
	}

	public boolean isCartAdd() {
		return cartAdd;
	}

	public void setCartAdd(boolean cartAdd) {
		this.cartAdd = cartAdd;
	}

	public GoodsRequestUtils.RequestListener getListener() {
		return listener;
	}

	public void setListener(GoodsRequestUtils.RequestListener listener) {
		this.listener = listener;
	}
}
