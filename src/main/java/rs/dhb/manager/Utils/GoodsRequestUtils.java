package rs.dhb.manager.Utils;

import com.rs.dhb.goods.model.AbsGoodsOptionModel;
import com.rs.dhb.goods.model.NOptionsResult.NOptions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import common.app.core.model.result.GoodsSubmitResult;
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem;

/** Rules of the seller's spec dialogs for what goes to the customer's cart. */
public class GoodsRequestUtils {
	/** The answer to sending goods to the cart. */
	public interface RequestListener {
		void onSuccess(@NotNull GoodsSubmitResult result);

		void onFailure(@Nullable Object reason);
	}

	/** Starts the option from the cart's line of its price (the cart item, else the other one): its number and units. */
	public static void applyCartItems(NOptions option, MOnlineCartGoodsItem cartItem, MOnlineCartGoodsItem altCartItem) {
		for (MOnlineCartGoodsItem item : new MOnlineCartGoodsItem[]{cartItem, altCartItem}) {
			if (item != null && item.getPrice_id() != null && item.getPrice_id().equals(option.getPrice_id())) {
				option.setCar_num(item.getNumber());
				option.setNumber(item.getNumber());
				option.setUnits(item.getUnits());
				return;
			}
		}
	}

	/** An option the cart holds: one that cannot be sent still goes, with 0, so the cart drops it. Null otherwise. */
	public static AbsGoodsOptionModel getValidOption(NOptions option) {
		try {
			return Double.parseDouble(option.getCar_num().trim()) > 0 ? option : null;
		} catch (RuntimeException e) {
			return null;
		}
	}
}
