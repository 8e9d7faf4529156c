package rs.dhb.manager.adapter;

import android.content.Context;

import com.rs.dhb.goods.model.GoodsOrder;
import com.rs.dhb.goods.model.NOptionsResult.NOptions;
import com.rs.dhb.view.NewAdd2SPCDialog2;

import java.util.List;

/**
 * The specs of a goods in the seller's spec dialog: name, price (the customer's buy price), stock
 * and the number to order, which cannot be typed where the seller's stock has none.
 */
public class CartOptionsAdapter extends NewAdd2SPCDialog2.OptionsAdapter {

	/** clientId: the customer ordered for; the rows show nothing of it. */
	public CartOptionsAdapter(Context context, List<NOptions> options, GoodsOrder goods, int showMode, int sourceType, String clientId) {
		super(options, () -> {
		});
	}

	@Override
	protected boolean canEditNumber(NOptions option) {
		return !option.managerNoneStock();
	}
}
