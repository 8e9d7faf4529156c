package rs.dhb.manager.dialog;

import com.rs.dhb.goods.model.NOptionsResult.NOptions;

/** The seller's spec price dialogs: what they tell once a spec is confirmed. */
public class MOnLineGoodsMulteUpdatePriceDialog {
	public interface OnConfirmClickListener {
		void onConfirm(NOptions option);
	}
}
