package rs.dhb.manager.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.goods.model.GoodsOrder;
import com.rs.dhb.goods.model.NOptionsResult.NOptions;

import java.util.List;

/**
 * The specs of a goods in the seller's spec dialog: name, price (the customer's buy price), stock
 * and the number to order, which cannot be typed where the seller's stock has none.
 */
public class CartOptionsAdapter extends BaseAdapter {
	private final Context context;
	private final List<NOptions> options;

	/** clientId: the customer ordered for; the rows show nothing of it. */
	public CartOptionsAdapter(Context context, List<NOptions> options, GoodsOrder goods, int showMode, int sourceType, String clientId) {
		this.context = context;
		this.options = options;
	}

	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		return options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = LayoutInflater.from(context).inflate(R.layout.item_spc_option, parent, false);
		NOptions option = options.get(position);
		((TextView) row.findViewById(R.id.spc_o_name)).setText(option.getOptions_name());
		((TextView) row.findViewById(R.id.spc_o_price)).setText(option.getWhole_price());
		((TextView) row.findViewById(R.id.spc_o_stock)).setText(option.getStock());
		EditText number = row.findViewById(R.id.spc_o_num);
		number.setText(option.getNumber());
		number.setEnabled(!option.managerNoneStock());
		number.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				option.setNumber(s.toString());
			}
		});
		return row;
	}
}
