package com.rs.dhb.base.callback;

import android.view.View;

/** A tap on a row of an order list: the row's id and its data. */
public interface OrderItemListener {
	void onItemClick(int id, Object data);

	void onItemClick(int id, View view, Object data);
}
