package com.rs.dhb.pay.activity;

import android.view.View;
import android.widget.AdapterView;

/** Chooses the tapped pay method (one at a time). */
class PayMethodItemClickListener implements AdapterView.OnItemClickListener {
	private final PayMethodChoiseFragment f;

	PayMethodItemClickListener(PayMethodChoiseFragment fragment) {
		f = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (f.selectedIndex != -1) {
			f.payTypes.get(f.selectedIndex).setSelected(false);
		}
		f.selectedIndex = position;
		f.selectedMethod = f.payTypes.get(position);
		f.selectedMethod.setSelected(true);
		f.payMethodAdapter.notifyDataSetChanged();
	}
}
