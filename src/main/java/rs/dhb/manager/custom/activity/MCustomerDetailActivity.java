/*
 * Shows one customer's figures by adding MCustomerTongJiFragment, built from the intent's id
 * extra, to the window's content area.
 */
package rs.dhb.manager.custom.activity;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;

/** A customer of the seller (extra id): its figures. */
public class MCustomerDetailActivity extends DHBActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skipped after a restore, because the fragment manager already holds the fragment.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content,
					MCustomerTongJiFragment.newInstance(getIntent().getStringExtra("id"))).commit();
		}
	}
}
