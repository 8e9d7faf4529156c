package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.callback.DialogCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.custom.model.MCustomScreenningResult.MNameValue;
import rs.dhb.manager.view.CustomFilterDialog;

/**
 * The order filter: keyword, state, payment state and dates; the two states are chosen by name in
 * the filter list and handed back by code. Hands back the filled ones as screen_map.
 */
public class MOrderScreenningActivity extends DHBActivity {
	private static final String[] KEYS = {"search_content", "order_type", "pay_status", "start_time", "stop_time"};
	private static final int[] FIELDS = {R.id.screen_search, R.id.screen_status, R.id.screen_pay, R.id.screen_begin, R.id.screen_end};
	/** The names and codes of the states a field is chosen from; null for a typed field. */
	private static final int[][] STATES = {null, {R.array.m_order_states, R.array.m_order_state_codes}, {R.array.m_pay_states, R.array.m_pay_state_codes}, null, null};
	/** The codes of the chosen states, by key. */
	private final HashMap<String, String> codes = new HashMap<>();

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m_order_screen);
		Map<String, String> old = (Map<String, String>) getIntent().getSerializableExtra("screen_map");
		for (int i = 0; i < KEYS.length; i++) {
			int index = i;
			TextView field = findViewById(FIELDS[i]);
			String value = old == null ? null : old.get(KEYS[i]);
			if (STATES[i] == null) {
				field.setText(value);
				continue;
			}
			for (MNameValue state : states(i)) {
				if (state.getValue().equals(value)) {
					field.setText(state.getName());
					codes.put(KEYS[i], value);
				}
			}
			field.setOnClickListener(v -> new CustomFilterDialog(states(index), new DialogCallback() {
				@Override
				public void callBack(int which, Object data) {
					MNameValue chosen = (MNameValue) data;
					field.setText(chosen.getValue() == null ? null : chosen.getName());
					codes.put(KEYS[which], chosen.getValue());
				}
			}, index, field.getText().toString(), true, field.getHint().toString(), this, R.style.MyDialog).show());
		}
		findViewById(R.id.screen_ok).setOnClickListener(v -> {
			HashMap<String, String> map = new HashMap<>();
			for (int i = 0; i < KEYS.length; i++) {
				String value = STATES[i] == null ? ((TextView) findViewById(FIELDS[i])).getText().toString().trim() : codes.get(KEYS[i]);
				if (value != null && !value.isEmpty()) {
					map.put(KEYS[i], value);
				}
			}
			setResult(RESULT_OK, new Intent().putExtra("screen_map", (Serializable) map));
			finish();
		});
	}

	/** The states field i is chosen from. */
	private List<MNameValue> states(int i) {
		String[] names = getResources().getStringArray(STATES[i][0]), values = getResources().getStringArray(STATES[i][1]);
		List<MNameValue> out = new ArrayList<>();
		for (int k = 0; k < names.length; k++) {
			MNameValue state = new MNameValue();
			state.setName(names[k]);
			state.setValue(values[k]);
			out.add(state);
		}
		return out;
	}
}
