package com.rs.dhb.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.base.callback.DialogCallback;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsOrder;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.NOptionsResult.NOptions;
import com.rs.dhb.utils.ResUtils;
import com.rsung.dhbplugin.number.NumberUtils;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.ui.ToastUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import data.dhb.CartDataStore;
import data.dhb.db.SimpleCartItem;

/**
 * The add-to-cart dialog: a goods' options, each with the number to buy (at first the number
 * already in the cart); confirm stores the changed numbers in the local cart. The seller's
 * MOnLineGoodsMulteDialog extends it through the protected hooks and fields.
 */
public class NewAdd2SPCDialog2 extends Dialog {
	/** Told after a confirm; index is the number of cart lines it changed. */
	public interface OnConfirmClick {
		void onConfirmClick(View v, int index);
	}

	protected NOptionsResult.NOptionsData data;
	protected GoodsOrder goodsData;
	protected DialogCallback dialogCallback;
	private OnConfirmClick confirmClick;
	protected Activity activity;
	/** The caller's int argument of the DialogCallback form. */
	protected int sourceType;
	/** How the adapter shows the options (0: one row each). */
	protected int showMode;
	/** The options by the name of their first option, and all of them in one list. */
	protected Map<String, ArrayList<NOptions>> optionsMap = new LinkedHashMap<>();
	protected List<NOptions> optionItems = new ArrayList<>();
	protected BaseAdapter optionsAdapter;
	protected TextView goodsNameV;
	protected TextView stockV;
	protected TextView promotionV;
	protected TextView totalV;
	protected Button confirmBtn;
	protected ListView optionsLV;
	/** The goods' promotion tags (the seller's dialog shows them). */
	protected TagFlowLayout tagLayout;

	public NewAdd2SPCDialog2(NOptionsResult.NOptionsData data, OnConfirmClick confirmClick, Activity activity, int style) {
		super(activity, style);
		this.data = data;
		this.goodsData = data.getGoods_order();
		this.confirmClick = confirmClick;
		this.activity = activity;
	}

	public NewAdd2SPCDialog2(NOptionsResult.NOptionsData data, DialogCallback dialogCallback, Activity activity, int source) {
		super(activity, source);
		this.data = data;
		this.goodsData = data.getGoods_order();
		this.dialogCallback = dialogCallback;
		this.activity = activity;
		this.sourceType = source;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_add_spc);
		goodsNameV = findViewById(R.id.spc_goods_name);
		stockV = findViewById(R.id.spc_stock);
		promotionV = findViewById(R.id.spc_promotion);
		totalV = findViewById(R.id.spc_total);
		confirmBtn = findViewById(R.id.spc_confirm);
		optionsLV = findViewById(R.id.spc_options_lv);
		tagLayout = findViewById(R.id.spc_tag_layout);
		// binds the @Bind fields of a subclass (through its $$ViewBinder); the views are found first,
		// since a subclass's initView may use them before calling super
		ButterKnife.bind(this);
		initView();
	}

	protected void initView() {
		for (Map.Entry<String, List<NOptions>> e : data.getSecond_option().entrySet()) {
			ArrayList<NOptions> group = new ArrayList<>(e.getValue());
			optionsMap.put(e.getKey(), group);
			for (NOptions option : group) {
				if (StringUtils.isEmpty(option.getNumber())) {
					option.setNumber(option.getCar_num());
				}
				optionItems.add(option);
			}
		}
		initGoodsName();
		double stock = 0d;
		for (NOptions option : optionItems) {
			stock += NumberUtils.toDouble(option.getStock());
		}
		updateStockState(ResUtils.formatNumber(String.valueOf(stock)));
		showPromotion(data.getGoods_promotion());
		initPromotionTags(null);
		initAdapter();
		optionsLV.setAdapter(optionsAdapter);
		refreshExtraView();
		findViewById(R.id.spc_close).setOnClickListener(v -> dismiss());
		confirmBtn.setOnClickListener(v -> onConfirm());
		if (isAllNoneStock()) {
			confirmBtn.setEnabled(false);
			confirmBtn.setText(R.string.spc_no_stock);
		}
	}

	protected void initGoodsName() {
		goodsNameV.setText(goodsData.getGoods_name());
	}

	protected void updateStockState(String stock) {
		stockV.setText(activity.getString(R.string.spc_stock, stock));
	}

	protected void showPromotion(GoodsItem.GoodsPromotion goodsPromotion) {
		if (goodsPromotion == null) {
			promotionV.setVisibility(View.GONE);
		} else {
			promotionV.setVisibility(View.VISIBLE);
			promotionV.setText(goodsPromotion.getPromotion_name());
		}
	}

	/** Shows the goods' promotion tags; the buyer's dialog has none (its promotion line says it). */
	public void initPromotionTags(String prefecture) {
	}

	/** True when no option has stock left. */
	protected boolean isAllNoneStock() {
		for (NOptions option : optionItems) {
			if (NumberUtils.toDouble(option.getStock()) > 0) {
				return false;
			}
		}
		return true;
	}

	protected void initAdapter() {
		optionsAdapter = new OptionsAdapter(optionItems, this::refreshExtraView);
	}

	/** Shows the total number chosen. */
	protected void refreshExtraView() {
		double all = 0d;
		for (NOptions option : optionItems) {
			all += NumberUtils.toDouble(option.getNumber());
		}
		totalV.setText(activity.getString(R.string.spc_total, ResUtils.formatNumber(String.valueOf(all))));
	}

	/** Stores each option whose number changed in the local cart, as a line still to be sent. */
	protected void onConfirm() {
		int changed = 0;
		for (NOptions option : optionItems) {
			if (NumberUtils.toDouble(option.getNumber()) == NumberUtils.toDouble(option.getCar_num())) {
				continue;
			}
			SimpleCartItem item = new SimpleCartItem();
			item.setAccountId(AppConfig.accountsId);
			item.setGoodsId(goodsData.getGoods_id());
			item.setOptionsId(option.getOptions_id());
			item.setPriceId(option.getPrice_id());
			item.setNumber(StringUtils.isNumber(option.getNumber()) ? option.getNumber().trim() : "0");
			item.setUnits(StringUtils.isEmpty(option.getUnits()) ? "base_units" : option.getUnits());
			item.setWholePrice(option.getWhole_price());
			item.setConversionNumber(goodsData.getConversion_number());
			item.setHasStagePrice("F");
			item.setIsSubmit("F");
			CartDataStore.saveItem(item, CartDataStore.SET);
			option.setCar_num(item.getNumber());
			changed++;
		}
		dismiss();
		if (confirmClick != null) {
			confirmClick.onConfirmClick(confirmBtn, changed);
		}
		if (dialogCallback != null) {
			dialogCallback.onCallBack(optionItems, null, changed);
		}
	}

	protected void showToast(String text) {
		ToastUtil.show(getContext(), text);
	}

	/**
	 * One row per option: its name, price and stock, and the number to buy, typed where the option
	 * has stock; each number typed is kept in the option, then onNumberChanged runs.
	 */
	public static class OptionsAdapter extends BaseAdapter {
		private final List<NOptions> optionItems;
		private final Runnable onNumberChanged;

		public OptionsAdapter(List<NOptions> optionItems, Runnable onNumberChanged) {
			this.optionItems = optionItems;
			this.onNumberChanged = onNumberChanged;
		}

		/** Whether the option's number can be typed. */
		protected boolean canEditNumber(NOptions option) {
			return NumberUtils.toDouble(option.getStock()) > 0;
		}

		@Override
		public int getCount() {
			return optionItems.size();
		}

		@Override
		public Object getItem(int position) {
			return optionItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// a new row each time: each keeps its own number watcher
			View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spc_option, parent, false);
			final NOptions option = optionItems.get(position);
			((TextView) row.findViewById(R.id.spc_o_name)).setText(option.getOptions_name());
			((TextView) row.findViewById(R.id.spc_o_price)).setText(option.getWhole_price());
			((TextView) row.findViewById(R.id.spc_o_stock)).setText(option.getStock());
			EditText numV = row.findViewById(R.id.spc_o_num);
			numV.setText(option.getNumber());
			numV.setEnabled(canEditNumber(option));
			numV.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					option.setNumber(s.toString());
					onNumberChanged.run();
				}
			});
			return row;
		}
	}
}
