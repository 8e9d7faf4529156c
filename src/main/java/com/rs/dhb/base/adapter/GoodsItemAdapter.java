/*
 * Fills goods rows from a List of GoodsItem and reuses each row's Holder through the view tag.
 * getView reads the item at the position and loads its picture through a Volley ImageLoader. It
 * then builds the title with buildTitle, which draws icons over placeholder characters that
 * getView puts in front of the name. Badges, spec count, price and cart buttons are set from the
 * item's string flags. Row taps go to the constructor's listener through PositionClickListener.
 * The showCart flag and the shared DhbApplication.configData can hide the cart buttons and the
 * price.
 */
package com.rs.dhb.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.rs.dhb.R;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.base.listener.GoodsItemClickListener;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.view.IconSpan;
import com.rsung.dhbplugin.ui.ToastUtil;
import com.rsung.dhbplugin.text.StringUtils;

import java.util.List;

/**
 * 产品列表数据适配器
 */
public class GoodsItemAdapter extends BaseAdapter {
	Context context;
	private List<GoodsItem> goodsItems;
	private ImageLoader imageLoader;
	/**
	 * When false, getView hides both cart buttons whatever the item's stock state.
	 */
	private boolean showCart;

	/**
	 * The list is kept without copying. If the image loader cannot be obtained, a toast is shown,
	 * imageLoader stays null and the rows show the default picture.
	 */
	public GoodsItemAdapter(List<GoodsItem> goodsItems, Context context,
			GoodsItemClickListener listener, boolean showCart) {
		this.context = context;
		this.goodsItems = goodsItems;
		this.listener = listener;
		this.showCart = showCart;
		try {
			imageLoader = ImageHelper.getImageLoader(context);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show(context, "加载失败，请重新加载");
		}

	}

	@Override
	public int getCount() {

		return goodsItems.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so an item's id changes if the list is reordered.
		return position;
	}

	GoodsItemClickListener listener;

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		View view = convertView;
		// A new row is inflated without a parent and gets a Holder stored as its tag. A recycled
		// row reuses that Holder, so any view not set on this call keeps the state of the item
		// shown before.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.goods_layout,
					null);
			holder = new Holder(view);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		final GoodsItem item = goodsItems.get(position);
		// 每个促销类型占两个字符的位置，之后由图标覆盖
		String promotionSlots = "";
		// For promotion_type "special,buy_present" this gives promotionSlots = "p p ", four
		// characters, and buildTitle puts icons at indices 0 and 2.
		if (!StringUtils.isEmpty(item.getPromotion_type())) {
			String[] promotionTypes = item.getPromotion_type().split(",");
			for (int i = 0; i < promotionTypes.length; i++) {
				promotionSlots += "p ";
			}
		}
		if (item.isHasPicture()) {
			holder.imgLayout.setVisibility(View.VISIBLE);
			holder.photo.setTag(item.getGoods_picture());
			// invalid2 is passed to the image listener and is also set directly when there is no
			// loader or the URL is null or empty.
			if (imageLoader != null && item.getGoods_picture() != null
					&& !item.getGoods_picture().equals("")) {
				ImageLoader.ImageListener listener = ImageHelper.getImageListener(
						holder.photo, R.drawable.invalid2,
						R.drawable.invalid2, item.getGoods_picture());
				imageLoader.get(item.getGoods_picture(), listener);
			} else {
				holder.photo.setImageResource(R.drawable.invalid2);
			}
			if (StringUtils.isEmpty(item.getGoods_model())) {
				// With a picture, no type markers go into the title, so buildTitle gets a marker
				// length of 0; the badge views below still show the types.
				holder.title.setText(buildTitle(promotionSlots + item.getGoods_name(), 0, item.getPromotion_type()));
			} else {
				holder.title.setText(buildTitle(promotionSlots + item.getGoods_name() + "（"
						+ item.getGoods_model() + "）", 0, item
						.getPromotion_type()));
			}

		} else {
			holder.imgLayout.setVisibility(View.GONE);
			if (!StringUtils.isEmpty(item.getGoods_type())) {
				String goods_name;
				if (StringUtils.isEmpty(item.getGoods_model())) {
					goods_name = item.getGoods_name();
				} else {
					goods_name = item.getGoods_name() + "（"
							+ item.getGoods_model() + "）";
				}
				// Markers are added in the order 推, 热, 新, two characters each. markers.length() tells
				// buildTitle how many marker characters follow the promotion slots. For example,
				// goods_type "1,3" gives "热 新 ", length 4. contains matches the digit anywhere in
				// the string.
				String markers = "";
				if (item.getGoods_type().contains("2")) {
					markers += "推 ";
				}
				if (item.getGoods_type().contains("3")) {
					markers += "热 ";
				}
				if (item.getGoods_type().contains("1")) {
					markers += "新 ";
				}
				goods_name = markers + goods_name;
				// For example, promotion_type "special" and goods_type "2" give the text "p 推
				// Name" with length 2. buildTitle then draws the promotion icon at index 0 and the
				// recommend icon at index 2.
				holder.title.setText(buildTitle(promotionSlots + goods_name, markers.length(), item
						.getPromotion_type()));
			} else {
				if (StringUtils.isEmpty(item.getGoods_model())) {
					holder.title.setText(buildTitle(promotionSlots + item.getGoods_name(), 0, item
							.getPromotion_type()));
				} else {
					holder.title.setText(buildTitle(promotionSlots + item.getGoods_name()
							+ "（" + item.getGoods_model() + "）", 0, item
							.getPromotion_type()));
				}
			}
		}
		// Only the exact string "T" shows the spec count. An empty price_count leaves the view
		// visible with blank text; otherwise it shows the count followed by 种规格.
		if ("T".equals(item.getOptions())) {
			holder.priceCount.setVisibility(View.VISIBLE);
			if (StringUtils.isEmpty(item.getPrice_count())) {
				holder.priceCount.setText("");
			} else {
				holder.priceCount.setText(item.getPrice_count() + "种规格");
			}
		} else {
			holder.priceCount.setVisibility(View.GONE);
		}
		holder.unit.setText(item.getBase_units());

		// The three badges use the same digit checks as the title markers: 2 for suggestV, 3 for
		// hotV and 1 for newV, each shown on its own.
		if (!StringUtils.isEmpty(item.getGoods_type())
				&& item.getGoods_type().contains("2")) {
			holder.suggestV.setVisibility(View.VISIBLE);
		} else {
			holder.suggestV.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(item.getGoods_type())
				&& item.getGoods_type().contains("3")) {
			holder.hotV.setVisibility(View.VISIBLE);
		} else {
			holder.hotV.setVisibility(View.GONE);
		}
		if (!StringUtils.isEmpty(item.getGoods_type())
				&& item.getGoods_type().contains("1")) {
			holder.newV.setVisibility(View.VISIBLE);
		} else {
			holder.newV.setVisibility(View.GONE);
		}
		holder.price.setText(item.getWhole_price());
		// Only the exact string "false" counts as in stock and shows the cart button, with a
		// listener for this position and item. An empty or any other value shows shopping_car_no
		// instead.
		if (!StringUtils.isEmpty(item.getIs_out_of_stock())
				&& "false".equals(item.getIs_out_of_stock())) {
			holder.shopping_car_no.setVisibility(View.GONE);
			holder.shopping_car.setVisibility(View.VISIBLE);
			holder.shopping_car.setOnClickListener(new CartClickListener(this, position, item));

		} else {
			holder.shopping_car_no.setVisibility(View.VISIBLE);
			holder.shopping_car.setVisibility(View.GONE);
		}
		// An empty value or "F" means the item is not in the cart; any other value shows the
		// confirmed cart icon.
		if(StringUtils.isEmpty(item.getIn_cart()) || "F".equals(item.getIn_cart())){
			holder.shopping_car.setImageResource(R.drawable.btn_spcar);
		}else{
			holder.shopping_car.setImageResource(R.drawable.btn_spcar_cfm);
		}
		// Runs after the stock check, so a false showCart overrides it and hides both buttons.
		if (!showCart) {
			holder.shopping_car_no.setVisibility(View.GONE);
			holder.shopping_car.setVisibility(View.GONE);
		}
		// The price block is hidden when the shared config leaves client_view_goods_price empty or
		// sets it to "F". configData is read for every row, so it must be loaded before the list
		// is shown.
		if(StringUtils.isEmpty(DhbApplication.configData.getOpen_set().getClient_view_goods_price()) || "F".equals(DhbApplication.configData.getOpen_set().getClient_view_goods_price())){
			holder.priceLayout.setVisibility(View.GONE);
		}
		// A new listener is attached on every call, so a recycled row reports its current
		// position.
		view.setOnClickListener(new PositionClickListener(view, position));
		return view;
	}

	// 用图标替换标题开头的促销与商品类型占位字符
	private SpannableString buildTitle(String goods_name, int length,
			String promotion_type) {
		// goods_name must start with two characters per promotion type, followed by length marker
		// characters, as getView builds it. Otherwise an icon lands on the name, or substring runs
		// past the end.
		SpannableString sp = new SpannableString(goods_name);
		int begin = 0;
		if (!StringUtils.isEmpty(promotion_type)) {
			String[] promotionTypes = promotion_type.split(",");
			begin += promotionTypes.length;
			// A type other than special or buy_present keeps the icon of the previous slot, or
			// tj02 when it is the first.
			int src = R.drawable.tj02;
			for (int k = 0; k < promotionTypes.length; k++) {
				if (promotionTypes[k].equals("special")) {
					src = R.drawable.tj02;
				} else if (promotionTypes[k].equals("buy_present")) {
					src = R.drawable.mz02;
				}
				IconSpan span = new IconSpan(context, src);
				// The icon covers only the placeholder at k * 2; the space after it stays as a
				// gap.
				sp.setSpan(span, k * 2, k * 2 + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			}
		}
		// Steps two characters at a time over the marker section; for begin 1 and length 4 it
		// visits indices 2 and 4.
		for (int i = begin * 2; i < begin * 2 + length; i += 2) {
			String marker = goods_name.substring(i, i + 1);
			int src;
			if (marker.equals("推")) {
				src = R.drawable.recommend;
			} else if (marker.equals("热")) {
				src = R.drawable.selling;
			} else {
				// Any character other than 推 or 热 gets the xin icon, which matches 新, the only
				// other marker getView writes.
				src = R.drawable.xin;
			}
			IconSpan span = new IconSpan(context, src);
			sp.setSpan(span, i, i + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
		return sp;
	}

	class PositionClickListener implements View.OnClickListener {

		View view;
		int position;

		public PositionClickListener(View view, int position) {
			super();
			this.view = view;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Passes the stored position and the tapped view; the third argument is always null
			// here.
			listener.onGoodsItemClick(position, v, null);
		}

	}

	@SuppressWarnings("unused")
	class Holder {
		public Holder(View view) {
			ButterKnife.bind(this, view);
		}

		@Bind(R.id.goods_l_name)
		TextView title;
		@Bind(R.id.goods_l_price)
		TextView price;
		@Bind(R.id.goods_l_img)
		ImageView photo;
		@Bind(R.id.goods_l_unit1)
		TextView unit;
		@Bind(R.id.goods_l_car)
		ImageButton shopping_car;
		@Bind(R.id.goods_l_car_no)
		Button shopping_car_no;
		@Bind(R.id.goods_l_tj)
		TextView suggestV;
		@Bind(R.id.goods_l_dgg)
		TextView priceCount;
		@Bind(R.id.goods_l_rx)
		TextView hotV;
		@Bind(R.id.goods_l_xp)
		TextView newV;
		@Bind(R.id.goods_l_price_l)
		LinearLayout priceLayout;
		@Bind(R.id.goods_l_img_layout)
		RelativeLayout imgLayout;
		@Bind(R.id.goods_info_layout_layout)
		RelativeLayout noClickLayout;
	}
}
