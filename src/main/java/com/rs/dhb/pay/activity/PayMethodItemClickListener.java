/*
 * Keeps at most one pay method selected. It clears the previous row's flag when selectedIndex is
 * not -1, records the tapped position and method in the fragment, marks the method selected and
 * redraws the list through payMethodAdapter.
 */
package com.rs.dhb.pay.activity;

import android.view.View;
import android.widget.AdapterView;

/** Chooses the tapped pay method (one at a time). */
class PayMethodItemClickListener implements AdapterView.OnItemClickListener {
	private final PayMethodChoiseFragment fragment;

	PayMethodItemClickListener(PayMethodChoiseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (fragment.selectedIndex != -1) {
			fragment.payTypes.get(fragment.selectedIndex).setSelected(false);
		}
		fragment.selectedIndex = position;
		fragment.selectedMethod = fragment.payTypes.get(position);
		fragment.selectedMethod.setSelected(true);
		fragment.payMethodAdapter.notifyDataSetChanged();
	}
}
