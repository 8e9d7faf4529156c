/*
 * The dialog builds its views from the option, goods and last purchase given to its constructor
 * and from the combination list set before it is shown. The confirm button writes the typed number
 * into the option and sends it through a GoodsSubmitter. On success it tells the listener, closes
 * the dialog and lets the submitter handle the result.
 */
package rs.dhb.manager.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.rs.dhb.R;
import com.rs.dhb.goods.model.AbsGoodsOptionModel;
import com.rs.dhb.goods.model.GoodsOrder;
import com.rs.dhb.goods.model.GroupGoodsItem;
import com.rs.dhb.goods.model.NOptionsResult.NOptions;
import com.rs.dhb.tools.okhttp.response.LastPurchaseRecordResp;
import com.rsung.dhbplugin.time.format.DateHelper;
import com.rsung.dhbplugin.ui.ToastUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import common.app.core.model.result.GoodsSubmitResult;
import rs.dhb.manager.Utils.GoodsNameFormatter;
import rs.dhb.manager.Utils.GoodsRequestUtils;
import rs.dhb.manager.Utils.GoodsSubmitter;
import rs.dhb.manager.goods.model.MGoodsRequest;
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem;

/**
 * The seller's dialog for a goods of one spec: its price and stock, the customer's last purchase
 * and the goods of a combination. Confirm sends the number to the customer's cart (replacing the
 * cart's number when the spec came from the cart), then tells the listener.
 */
public class MOnLineGoodsSingleDialog extends CenterPopupView {
	/**
	 * Changed in place: confirm writes the typed number into it, so the caller's object holds the
	 * new number afterwards.
	 */
	private final NOptions option;
	private final GoodsOrder goods;
	private final LastPurchaseRecordResp lastPurchase;
	/**
	 * Only whether either cart item is set is used, to mark the spec as coming from the cart;
	 * their contents are not read.
	 */
	private MOnlineCartGoodsItem cartItem;
	private MOnlineCartGoodsItem altCartItem;
	private List<GroupGoodsItem> combineList;
	private MOnLineGoodsMulteUpdatePriceDialog.OnConfirmClickListener listener;

	/** source: unused (the helper passes none). */
	public MOnLineGoodsSingleDialog(Activity activity, NOptions option, GoodsOrder goods, Object source, LastPurchaseRecordResp lastPurchase) {
		super(activity);
		this.option = option;
		this.goods = goods;
		this.lastPurchase = lastPurchase;
	}

	/**
	 * May be called at any time before confirm, which is the only place that reads them.
	 */
	public void setCartGoodsItems(MOnlineCartGoodsItem cartItem, MOnlineCartGoodsItem altCartItem) {
		this.cartItem = cartItem;
		this.altCartItem = altCartItem;
	}

	/**
	 * Must be set before the dialog is created, because onCreate reads it once to build the
	 * combination line.
	 */
	public void setCombineGoodsList(List<GroupGoodsItem> combineList) {
		this.combineList = combineList;
	}

	public void setOnConfirmClickListener(MOnLineGoodsMulteUpdatePriceDialog.OnConfirmClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected int getImplLayoutId() {
		return R.layout.dialog_m_goods_single;
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		GoodsNameFormatter.Companion.setName(findViewById(R.id.single_goods_name), goods.getTranslation(), goods.getGoods_name());
		((TextView) findViewById(R.id.single_price)).setText(option.getOptions_name() + "  ¥" + option.getWhole_price() + "/" + goods.getBase_units());
		((TextView) findViewById(R.id.single_stock)).setText("库存：" + option.getStock());
		// Without a last purchase the date stays null, and show then hides the last purchase line.
		String date = lastPurchase == null ? null : DateHelper.format(lastPurchase.getOrders_date(), "yyyy-MM-dd");
		show(R.id.single_last_purchase, date == null ? null : "上次：" + date + "买过" + lastPurchase.getNumber() + goods.getBase_units());
		StringBuilder combine = new StringBuilder();
		// A null list counts as empty. For example, items A with number 2 and B with number 1 give
		// the label, then "A×2、B×1"; with no items the line is hidden.
		for (GroupGoodsItem item : combineList == null ? new ArrayList<GroupGoodsItem>() : combineList) {
			combine.append(combine.length() == 0 ? "组合：" : "、").append(item.goods_name).append("×").append(item.number);
		}
		show(R.id.single_combine, combine.length() == 0 ? null : combine.toString());
		EditText number = findViewById(R.id.single_number);
		// The field starts from the number the option already holds.
		number.setText(option.getNumber());
		findViewById(R.id.single_confirm).setOnClickListener(v -> confirm(number.getText().toString().trim()));
	}

	/**
	 * A null text hides the view; any other text, even an empty one, shows it.
	 */
	private void show(int id, String text) {
		TextView view = findViewById(id);
		view.setText(text);
		view.setVisibility(text == null ? View.GONE : View.VISIBLE);
	}

	/**
	 * The number is stored first so that the checks below and the request see the typed value.
	 */
	private void confirm(String number) {
		option.setNumber(number);
		boolean fromCart = cartItem != null || altCartItem != null;
		// The spec is refused only when the option can't be added and it is either not from the
		// cart or GoodsRequestUtils finds no valid option for it. A refused spec shows the
		// empty-goods toast, and the dialog stays open.
		if (!option.canAddToServer() && (!fromCart || GoodsRequestUtils.getValidOption(option) == null)) {
			ToastUtil.show(getContext(), getContext().getString(R.string.string_add_goods_empty));
			return;
		}
		GoodsSubmitter submitter = new GoodsSubmitter();
		MGoodsRequest request = new MGoodsRequest();
		request.setContext(getContext());
		request.setShowLoading(true);
		ArrayList<AbsGoodsOptionModel> items = new ArrayList<>();
		items.add(option);
		request.setGoodsItems(items);
		// True for a spec from the cart, so the number replaces the cart line's number instead of
		// being added to it.
		request.setCartAdd(fromCart);
		request.setListener(new GoodsRequestUtils.RequestListener() {
			@Override
			public void onSuccess(@NotNull GoodsSubmitResult result) {
				// The order matters: the listener gets the updated option first, then the dialog
				// closes, then the submitter handles the result with the same request.
				if (listener != null) {
					listener.onConfirm(option);
				}
				dismiss();
				submitter.handleResult(request, result);
			}

			// On failure the dialog stays open, and the option keeps the typed number.
			@Override
			public void onFailure(@Nullable Object reason) {
			}
		});
		submitter.submit(request);
	}
}
