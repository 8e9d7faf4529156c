package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The order filter: keyword, state, payment state and dates; hands back the filled ones as screen_map. */
public class MOrderScreenningActivity extends DHBActivity {
	private static final String[] KEYS = {"search_content", "order_type", "pay_status", "start_time", "stop_time"};
	private static final int[] FIELDS = {R.id.screen_search, R.id.screen_status, R.id.screen_pay, R.id.screen_begin, R.id.screen_end};

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m_order_screen);
		Map<String, String> old = (Map<String, String>) getIntent().getSerializableExtra("screen_map");
		for (int i = 0; i < KEYS.length && old != null; i++) {
			((EditText) findViewById(FIELDS[i])).setText(old.get(KEYS[i]));
		}
		findViewById(R.id.screen_ok).setOnClickListener(v -> {
			HashMap<String, String> map = new HashMap<>();
			for (int i = 0; i < KEYS.length; i++) {
				String value = ((EditText) findViewById(FIELDS[i])).getText().toString().trim();
				if (!value.isEmpty()) {
					map.put(KEYS[i], value);
				}
			}
			setResult(RESULT_OK, new Intent().putExtra("screen_map", (Serializable) map));
			finish();
		});
	}
}
