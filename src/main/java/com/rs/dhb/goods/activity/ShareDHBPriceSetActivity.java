/*
 * Edits a share price on the share title layout, prefilled from extra "price"; OK returns the
 * field's text as RESULT_OK under the same key.
 */
package com.rs.dhb.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;

/** Sets the price a share shows: takes the extra "price" and hands the typed one back under it. */
public class ShareDHBPriceSetActivity extends DHBActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_title);
		((TextView) findViewById(R.id.share_set_title)).setText(R.string.share_price);
		final EditText priceE = findViewById(R.id.fd_msg_remak);
		// Number input with the decimal flag, so a price like 12.5 can be typed.
		priceE.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		String price = getIntent().getStringExtra("price");
		if (price != null) {
			priceE.setText(price);
			// Puts the cursor after the prefilled price so typing continues at its end.
			priceE.setSelection(price.length());
		}
		// Back finishes without setting a result, so the caller gets no price.
		findViewById(R.id.ibtn_back).setOnClickListener(v -> finish());
		findViewById(R.id.fd_msg_ok).setOnClickListener(v -> {
			setResult(Activity.RESULT_OK, new Intent().putExtra("price", priceE.getText().toString()));
			finish();
		});
	}
}
