/*
 * Hosts MOrderExtraFileFragment in the window's content area and hands it, as one map, the
 * shipment's id, status and existing attachments taken from the launching intent. Results of the
 * screens it starts go back through the public handler.
 */
package rs.dhb.manager.business.shipping.activity;

import android.content.Intent;
import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.common.handler.ActivityHandler;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.order.activity.MOrderExtraFileFragment;

/** The attachments of a shipment (extras id, status, and exs: the attachments it already has). */
public class MShippingAttachmentActivity extends DHBActivity {
	/** Adds and opens attachments for MOrderExtraFileFragment. */
	public ActivityHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new ActivityHandler(this);
		// The fragment is added only on first creation; after a restore the fragment manager
		// brings back the one already added, and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			Map<String, Object> ships = new HashMap<>();
			ships.put("id", getIntent().getStringExtra("id"));
			// String.valueOf turns a missing status extra into the text "null" rather than a null
			// value.
			ships.put("status", String.valueOf(getIntent().getStringExtra("status")));
			ships.put("exs", getIntent().getSerializableExtra("exs"));
			getSupportFragmentManager().beginTransaction().add(android.R.id.content,
					MOrderExtraFileFragment.newInstance(null, ships, false, false)).commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The base class handles the result first, then the handler finishes the attachment picks
		// or opens that it started.
		handler.onActivityResult(requestCode, resultCode, data);
	}
}
