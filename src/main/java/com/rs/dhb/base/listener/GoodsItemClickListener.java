package com.rs.dhb.base.listener;

import android.view.View;

/** A tap on a goods row (item null) or on its cart button (item: the goods). */
public interface GoodsItemClickListener {
	void onGoodsItemClick(int position, View view, Object item);
}
