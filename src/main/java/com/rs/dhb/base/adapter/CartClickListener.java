package com.rs.dhb.base.adapter;

import android.view.View;

import com.rs.dhb.goods.model.GoodsItem;

/** The cart button of a goods row: hands the goods to the list's listener, to add it to the cart. */
class CartClickListener implements View.OnClickListener {
	private final GoodsItemAdapter adapter;
	private final int position;
	private final GoodsItem item;

	CartClickListener(GoodsItemAdapter adapter, int position, GoodsItem item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onGoodsItemClick(position, v, item);
	}
}
