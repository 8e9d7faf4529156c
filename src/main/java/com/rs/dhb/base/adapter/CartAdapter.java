/*
 * A ListView adapter that renders shopping-cart goods orders, choosing between two row layouts per
 * order. An order with exactly one option gets a single-option row showing price, unit, stock and
 * a quantity input. Any other option count, including zero, gets a multi-option row with type
 * badges, conversion text, a nested CartSubAdapter list of options and promotion strips. Each
 * row's views are held in a SingleHolder or Holder that ButterKnife fills and that is stored as
 * the row's tag. Pictures load through a shared Volley ImageLoader, and a default drawable is used
 * when no loader or URL exists.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.rs.dhb.R;
import com.rs.dhb.base.listener.GoodsItemClickListener;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.shoppingcar.model.OCartResult.OCartoption;
import com.rs.dhb.shoppingcar.model.OOptionsResult.CartPromotion;
import com.rs.dhb.shoppingcar.model.OOptionsResult.GoodsOrder;
import com.rs.dhb.view.IconSpan;
import com.rs.dhb.view.NewMinusPlusEditView;
import com.rs.dhb.view.SwipeListLayout;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.ui.ToastUtil;
import com.rsung.dhbplugin.view.RealHeightListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartAdapter extends BaseAdapter {
	private List<GoodsOrder> goodsOrders;
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * This listener is passed on to every CartSubAdapter created for multi-option rows.
	 */
	GoodsItemClickListener listener;

	/**
	 * The list is kept by reference, so outside changes show after notifyDataSetChanged. If
	 * getting the image loader throws, a toast is shown, imageLoader stays null and the rows show
	 * the default picture.
	 */
	public CartAdapter(List<GoodsOrder> goodsOrders, Context context, GoodsItemClickListener listener) {
		super();
		this.goodsOrders = goodsOrders;
		this.context = context;
		this.listener = listener;
		try {
			this.imageLoader = ImageHelper.getImageLoader(context);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showToast(context, "加载失败，请重新加载");
		}

	}

	@Override
	public int getCount() {
		return goodsOrders.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsOrders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsOrder goodsOrder = goodsOrders.get(position);
		// An empty option list falls through to the multi-option branch, which then shows "0件货品".
		if (goodsOrder.getOption_data().size() == 1) {
			// 单规格处理
			SingleHolder holder = null;
			// Both row types share one recycle pool, since the view type count isn't overridden. A
			// recycled view holding the other holder type is discarded and a fresh layout is
			// inflated.
			if (convertView != null && convertView.getTag() instanceof SingleHolder) {
				holder = (SingleHolder) convertView.getTag();
			} else {
				convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_spc_layout2, null);
				holder = new SingleHolder(convertView);
				convertView.setTag(holder);
			}
			bindSingleItem(goodsOrder, holder, position);

		} else {
			// 多规格处理
			Holder holder = null;
			if (convertView != null && convertView.getTag() instanceof Holder) {
				holder = (Holder) convertView.getTag();
			} else {
				convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_spc_layout, null);
				holder = new Holder(convertView);
				convertView.setTag(holder);
			}
			bindItem(goodsOrder, holder, position);

		}

		return convertView;
	}

	/**
	 * 多规格 item 处理
	 */
	private void bindItem(final GoodsOrder goodsOrder, Holder holder, final int position) {

		// The tag carries the URL requested for this row, and the same URL is passed to
		// getImageListener.
		holder.iconV.setTag(goodsOrder.getGoods_picture());

		// 图片加载
		if (imageLoader != null && !StringUtils.isEmpty(goodsOrder.getGoods_picture())) {
			ImageLoader.ImageListener listener = ImageHelper.getImageListener(holder.iconV, R.drawable.invalid2, R.drawable.invalid2, goodsOrder.getGoods_picture());
			imageLoader.get(goodsOrder.getGoods_picture(), listener);
		} else {
			holder.iconV.setImageResource(R.drawable.invalid2);
		}

		// goods_type is matched by substring, so each badge appears when its digit occurs anywhere
		// in the string. For example, "1,3" shows xpV and rxV, and "12" shows both xpV and tjV.
		if (!StringUtils.isEmpty(goodsOrder.getGoods_type()) && goodsOrder.getGoods_type().contains("2")) {
			holder.tjV.setVisibility(View.VISIBLE);
		} else {
			holder.tjV.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(goodsOrder.getGoods_type()) && goodsOrder.getGoods_type().contains("3")) {
			holder.rxV.setVisibility(View.VISIBLE);
		} else {
			holder.rxV.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(goodsOrder.getGoods_type()) && goodsOrder.getGoods_type().contains("1")) {
			holder.xpV.setVisibility(View.VISIBLE);
		} else {
			holder.xpV.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(goodsOrder.getGoods_type()) && goodsOrder.getGoods_type().contains("4")) {
			holder.zsV.setVisibility(View.VISIBLE);
		} else {
			holder.zsV.setVisibility(View.GONE);
		}

		// Shows the option count, for example "3件货品" for three options.
		holder.opCountV.setText(goodsOrder.getOption_data().size() + "件货品");

		// 名称处理
		if (StringUtils.isEmpty(goodsOrder.getGoods_model()))
			holder.nameV.setText(goodsOrder.getGoods_name());
		else
			holder.nameV.setText(goodsOrder.getGoods_name() + "（" + goodsOrder.getGoods_model() + "）");

		// 编号
		holder.numbV.setText("编号：" + goodsOrder.getGoods_num());
		// The code view's tag stores the adapter position of this row.
		holder.numbV.setTag(position);

		// 最小起订量
		holder.minNumV.setText("起订量" + goodsOrder.getMin_order() + goodsOrder.getBase_units());

		// 商品转换信息
		if (StringUtils.isEmpty(goodsOrder.getContainer_units())) {
			holder.convtV.setVisibility(View.GONE);
		} else {
			holder.convtV.setVisibility(View.VISIBLE);
			// With container_units "box", conversion_number "12" and base_units "pc", this shows
			// "双单位:1box=12pc".
			holder.convtV.setText("双单位:" + "1" + goodsOrder.getContainer_units() + "=" + goodsOrder.getConversion_number() + goodsOrder.getBase_units());
		}

		if (goodsOrder.isShowOptions()) {
			holder.optionsV.setVisibility(View.VISIBLE);
		} else {
			holder.optionsV.setVisibility(View.GONE);
		}

		holder.infoLayout.setOnClickListener(new ItemClickListener2(this, holder, goodsOrder));

		// A new nested adapter is built on every bind, so a recycled row always lists the current
		// order's options.
		holder.optionsV.setAdapter(new CartSubAdapter(goodsOrder, context, listener));

		// When there are no promotions, both strips and the divider line are hidden, and any old
		// children are left in place but not visible.
		if (goodsOrder.getPromotion() == null || goodsOrder.getPromotion().size() == 0) {
			holder.zs_layout.setVisibility(View.GONE);
			holder.prom_layout.setVisibility(View.GONE);
			holder.line.setVisibility(View.GONE);
		} else {
			holder.prom_layout.setVisibility(View.VISIBLE);
			holder.zs_layout.setVisibility(View.VISIBLE);
			holder.line.setVisibility(View.VISIBLE);
			// Recycled rows still hold the previous order's promotion items. Both strips are
			// cleared before refilling, and checking only prom_layout works because bindPromotions
			// always adds to both strips together.
			if (holder.prom_layout.getChildCount() != 0) {
				holder.prom_layout.removeAllViews();
				holder.zs_layout.removeAllViews();
			}
			bindPromotions(goodsOrder, holder.prom_layout, holder.zs_layout);
		}

	}

	/**
	 * 单规格 item 处理
	 */
	private void bindSingleItem(final GoodsOrder goodsOrder, SingleHolder holder, final int position) {

		holder.imgV.setTag(goodsOrder.getGoods_picture());

		// 图片加载
		if (imageLoader != null && !StringUtils.isEmpty(goodsOrder.getGoods_picture())) {
			ImageLoader.ImageListener listener = ImageHelper.getImageListener(holder.imgV, R.drawable.invalid2, R.drawable.invalid2, goodsOrder.getGoods_picture());
			imageLoader.get(goodsOrder.getGoods_picture(), listener);
		} else {
			holder.imgV.setImageResource(R.drawable.invalid2);
		}

		// 名称处理
		if (StringUtils.isEmpty(goodsOrder.getGoods_model()))
			holder.nameV.setText(goodsOrder.getGoods_name());
		else
			holder.nameV.setText(goodsOrder.getGoods_name() + "（" + goodsOrder.getGoods_model() + "）");

		// 商品规格信息
		String cvs_info = "";
		// With min_order "5" and base_units "pc" this gives "5pc订量". The conversion text below is
		// appended with no separator, for example "5pc订量1box=12pc".
		cvs_info = goodsOrder.getMin_order() + goodsOrder.getBase_units() + "订量";

		// 商品转换信息
		if (!StringUtils.isEmpty(goodsOrder.getContainer_units())) {
			cvs_info += "1" + goodsOrder.getContainer_units() + "=" + goodsOrder.getConversion_number() + goodsOrder.getBase_units();
		}

		holder.cvsInfoV.setText(cvs_info);
		// 库存
		holder.stockV.setText("库存" + goodsOrder.getOption_data().get(0).getInventory_number());
		// The tips view is always hidden in single-option rows.
		holder.tipsV.setVisibility(View.GONE);

		holder.priceV.setText(goodsOrder.getOption_data().get(0).getWhole_price());
		String unit = goodsOrder.getOption_data().get(0).getUnits();


		holder.unitV.setText(" / "+unit);

		// A numeric value sets the maximum; any other lifts the one a recycled row left.
		if (StringUtils.isNumber(goodsOrder.getOption_data().get(0).getAvailable_number()))
			holder.inputV.setMaxStock(Double.valueOf(goodsOrder.getOption_data().get(0).getAvailable_number()));
		else
			holder.inputV.setMaxStock(Double.MAX_VALUE);

	}

	/**
	 * Each promotion adds one title item to prom_layout and one goods-count item to zs_layout, so
	 * both strips hold the same number of items in list order. Both items are tagged with the
	 * promotion id, and each strip has its own click listener.
	 */
	private void bindPromotions(final GoodsOrder goodsOrder, final LinearLayout prom_layout, final LinearLayout zs_layout) {

		List<CartPromotion> promotionList = goodsOrder.getPromotion();
		for (CartPromotion promotion : promotionList) {
			View item = LayoutInflater.from(context).inflate(R.layout.sale_buy_item, null);
			item.setTag(promotion.getPromotion_id());
			TextView titleV =  ((TextView) item.findViewById(R.id.title));
			titleV.setText(buildPromotionTitle(promotion.getPromotion_type(), promotion.getPromotion_name()));

			item.setOnClickListener(new PromotionClickListener(this));
			prom_layout.addView(item);
			View item_zs = LayoutInflater.from(context).inflate(R.layout.sale_buy_item2, null);
			item_zs.setTag(promotion.getPromotion_id());
			((TextView) item_zs.findViewById(R.id.title)).setText(promotion.getGoods_counts());
			item_zs.setOnClickListener(new PromotionGoodsClickListener(this, goodsOrder));
			zs_layout.addView(item_zs);
		}

	}

	// 收集已填写数量的规格，生成提交参数
	private List<Map<String, String>> buildOptionParams(GoodsOrder goodsOrder, String conversionNumber) {
		// Only options with a non-empty number are included. Each map carries price, goods, option
		// and unit ids together with the shared conversionNumber, and the list is empty when
		// nothing has been filled in.
		List<Map<String, String>> list = new ArrayList<>();
		for (OCartoption option : goodsOrder.getOption_data()) {
			if (!StringUtils.isEmpty(option.getNumber())) {
				Map<String, String> map = new HashMap<>();
				map.put("price_id", option.getPrice_id());
				map.put("goods_id", goodsOrder.getGoods_id());
				map.put("number", option.getNumber());
				map.put("units", option.getUnits());
				map.put("options_id", option.getOptions_id());
				map.put("conversion_number", conversionNumber);
				list.add(map);
			}
		}
		return list;
	}

	/**
	 * The leading space is a placeholder that the IconSpan over range 0 to 1 draws as an icon in
	 * front of the name. "buy_present" uses mz02, and "special" or any other type uses tj02.
	 */
	private Spanned buildPromotionTitle(String promotion_type, String promotion_name) {
		SpannableString iconSpan = new SpannableString(" " + promotion_name);
		int icon;
		if (promotion_type.equals("special")) {
			icon = R.drawable.tj02;
		} else if (promotion_type.equals("buy_present")) {
			icon = R.drawable.mz02;
		} else {
			icon = R.drawable.tj02;
		}
		IconSpan span = new IconSpan(context, icon);
		iconSpan.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

		return iconSpan;
	}

	/**
	 * View holder for the single-option layout. ButterKnife fills its fields through the generated
	 * binder, so they must not be private.
	 */
	class SingleHolder {
		@Bind(R.id.goods_l_img)
		ImageView imgV;
		@Bind(R.id.priceV)
		TextView priceV;
		@Bind(R.id.sll_main)
		SwipeListLayout sllmainLayout;
		@Bind(R.id.unitV)
		TextView unitV;
		@Bind(R.id.od_gds_cvs)
		TextView cvsInfoV;
		@Bind(R.id.input)
		NewMinusPlusEditView inputV;
		@Bind(R.id.tips)
		TextView tipsV;
		@Bind(R.id.od_gds_stock)
		TextView stockV;
		@Bind(R.id.tv_delete)
		TextView deleteBtn;
		@Bind(R.id.od_gds_l_name)
		TextView nameV;

		public SingleHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}

	/**
	 * View holder for the multi-option layout. Its fields are set by the generated binder and must
	 * match that binder's ids and types.
	 */
	class Holder {
		@Bind(R.id.goods_l_img)
		ImageView iconV;
		@Bind(R.id.info_layout)
		RelativeLayout infoLayout;
		@Bind(R.id.od_gds_l_name)
		TextView nameV;
		@Bind(R.id.od_gds_l_code)
		TextView numbV;
		@Bind(R.id.od_gds_l_hold)
		TextView convtV;
		@Bind(R.id.goods_options)
		TextView opCountV;
		@Bind(R.id.od_gds_l_unit1)
		TextView minNumV;
		@Bind(R.id.list_sub_v)
		RealHeightListView optionsV;
		@Bind(R.id.prom_layout)
		LinearLayout prom_layout;
		@Bind(R.id.prom_layout_z)
		LinearLayout zs_layout;
		@Bind(R.id.goods_l_tj)
		TextView tjV;
		@Bind(R.id.goods_l_zs)
		TextView zsV;
		@Bind(R.id.goods_l_rx)
		TextView rxV;
		@Bind(R.id.goods_l_xp)
		TextView xpV;

		@Bind(R.id.line)
		TextView line;

		public Holder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
