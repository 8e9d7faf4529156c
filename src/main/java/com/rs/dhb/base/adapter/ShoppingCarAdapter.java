/*
 * Binds a list of cart items to recycled ListView rows and keeps edited quantities in step with
 * that list. getView fills a Holder with the row's picture, title, options, quantity, converted
 * base quantity, tier price and limit info. setItemNumber takes a new quantity for a row and
 * writes it into the item. It then stores the quantity in a per-position map, passes that map to
 * the listener with UPDATE_CODE, and redraws the converted quantity and the price through
 * updatePrice. TextChangeWatcher forwards each finished text edit, together with a holder, to an
 * afterEdit hook.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.rs.dhb.util.image.ImageHelper;
import com.rs.dhb.base.listener.GoodsItemClickListener;
import com.rs.dhb.goods.model.MultiOptionsGoodsPrice;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.shoppingcar.model.ShoppingCarItem;
import com.rs.dhb.view.MinusPlusEditView;
import com.rsung.dhbplugin.log.Tracker;
import com.rsung.dhbplugin.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCarAdapter extends BaseAdapter {
	GoodsItemClickListener listener;
	private Context context;

	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	private List<ShoppingCarItem> items;
	private ShoppingCarItem currentItem;// 当前被编辑的条目

	/**
	 * Keyed by list position, not by item. The same map object goes to the listener on every
	 * update and holds the latest quantity of each row edited so far.
	 */
	private Map<Integer, Double> subtotals = new HashMap<Integer, Double>();// 每一个条目的数量

	// 更新购物车
	public static final int UPDATE_CODE = 100;

	/**
	 * The list is kept as given, not copied, so quantity changes made by setItemNumber show up in
	 * the caller's list as well.
	 */
	public ShoppingCarAdapter(Context context, List<ShoppingCarItem> items, GoodsItemClickListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
		imageLoader = ImageHelper.getImageLoader(context);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift whenever items before them are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final Holder holder;
		ShoppingCarItem item = items.get(position);

		// Only a newly inflated row gets a holder and a text watcher, and a reused view keeps
		// both, so watchers do not stack up on one field. The position tag on etView is rewritten
		// in both branches because a recycled view may now show a different row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shoppingcar_lv_layout, null);
			holder = new Holder(convertView);

			holder.etView.setTag(position);
			holder.etView.getEditText().addTextChangedListener(new TextChangeListener(this, this, holder,  holder));
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
			holder.etView.setTag(position);
		}

		// Units equal to "base_units" pick the base unit name. Any other value picks the container
		// unit name and also shows the converted base quantity line.
		String unitName = item.getUnits().equals("base_units") ? item.getBase_units() : item.getContainer_units();

		// 单位
		if (item.getUnits().equals("base_units")) {
			holder.bigUnitContainerV.setVisibility(View.GONE);
		} else {
			holder.bigUnitContainerV.setVisibility(View.VISIBLE);
		}
		// 商品单位换算规则固定 this-->（item.getNumber() * item.getConversion_number()）
		// 物品图片
		holder.picture.setTag(item.getGoods_picture());
		// A null or empty picture URL shows the invalid2 placeholder. If starting the load throws,
		// the error is logged and the rest of the row still renders.
		if (item.getGoods_picture() != null && !item.getGoods_picture().equals("")) {
			try {
				ImageLoader.ImageListener listener = ImageHelper.getImageListener(holder.picture, R.drawable.invalid2, R.drawable.invalid2, item.getGoods_picture());
				imageLoader.get(item.getGoods_picture(), listener);
				Tracker.record("pic_url", item.getGoods_picture());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			holder.picture.setImageResource(R.drawable.invalid2);
		}

		// 商品数量
		holder.number.setText(item.getGoods_num());

		// 标题
		if (StringUtils.isEmpty(item.getGoods_model())) {
			holder.title.setText(item.getGoods_name());
		} else {
			holder.title.setText(item.getGoods_name() + "（" + item.getGoods_model() + "）");
		}

		// 规格
		if (item.getMulti_data() != null && item.getMulti_data().size() != 0) {
			// One option shows its name alone. Two or more show the first two joined by a comma,
			// such as "Red,XL", and any further options are left out.
			if (item.getMulti_data().size() < 2) {
				holder.options1.setVisibility(View.VISIBLE);
				holder.options1.setText(((MultiOptionsResult.MultiOptions) item.getMulti_data().get(0)).getOptions_name());
			} else {
				holder.options1.setVisibility(View.VISIBLE);
				holder.options1.setText(((MultiOptionsResult.MultiOptions) item.getMulti_data().get(0)).getOptions_name() + "," + ((MultiOptionsResult.MultiOptions) item.getMulti_data().get(1)).getOptions_name());
			}
		} else {
			holder.options1.setVisibility(View.GONE);
		}

		// 数量
		holder.etView.setNum(item.getNumber());

		// 价格
		updatePrice(holder.price, item.getNumber_price(), item.getDiscount_price(), Double.parseDouble(item.getNumber()), item.getConversion_number(), currentItem.getUnits());

		holder.baseUnitsV.setText(item.getBase_units());
		// The quantity is converted to base units for display. For example, 3 × conversion 12
		// shows "(36.0" plus the base unit name and ")", because the double keeps its ".0". With no
		// conversion number the quantity is already in base units, as updatePrice takes it.
		holder.bigUnitContainerV.setText("(" + (Double.valueOf(item.getNumber()) * (StringUtils.isEmpty(item.getConversion_number()) ? 1 : Double.valueOf(item.getConversion_number()))) + item.getBase_units() + ")");

		// 单位
		holder.unit.setText(unitName);

		/* -------------------------------以下为限量信息---------------------------------- */
		int isHidden = 0;// 起订量和库存量中未设置的个数
		// 起订量
		if (!StringUtils.isEmpty(item.getMin_number())) {
			holder.orderLimit.setVisibility(View.VISIBLE);

			holder.minOrder.setText(item.getMin_number());
		} else {

			// Each limit left unset adds one. The stock limit counts as unset even when the
			// inventory fallback below is shown.
			isHidden++;
			holder.orderLimit.setVisibility(View.GONE);
		}

		// 库存量
		if (!StringUtils.isEmpty(item.getAvailable_number())) {

			holder.storeLimit.setVisibility(View.VISIBLE);
			holder.minStore.setText(item.getAvailable_number());

			// A set available number wins over the inventory number, so the fallback layout stays
			// hidden.
			holder.nmStoreLayout.setVisibility(View.GONE);
		} else {
			// 判断非库存量
			if (!StringUtils.isEmpty(item.getInventory_number())) {

				isHidden++;
				holder.storeLimit.setVisibility(View.GONE);
				holder.nmStoreLayout.setVisibility(View.VISIBLE);

				holder.nmMinStore.setText(item.getInventory_number());
			} else {

				isHidden++;

				holder.storeLimit.setVisibility(View.GONE);
				holder.nmStoreLayout.setVisibility(View.GONE);
			}

		}
		// A count of 2 needs an empty minimum order and no available number, whether or not an
		// inventory number exists.
		if (isHidden == 2) {
			holder.orderLimit.setVisibility(View.GONE);
		}

		// 删除按钮
		holder.delBtn.setOnClickListener(new DeleteClickListener(this, position));

		// Item点击事件
		holder.clickLayout.setOnClickListener(new ItemClickListener(this, position, item));

		// The divider is hidden only under the last row. It is set both ways because a recycled
		// last-row view can later show a middle row.
		if (position == items.size() - 1)
			holder.layLine.setVisibility(View.GONE);
		else
			holder.layLine.setVisibility(View.VISIBLE);

		return convertView;
	}

	// 更新数量和小计的显示

	void setItemNumber(TextView price, TextView bigUnitContainerV, String subtotal, int position) {
		// currentItem becomes the edited row here, and getView later passes its units to
		// updatePrice.
		if (position <= items.size()) {
			currentItem = items.get(position);
			currentItem.setNumber(subtotal);
			items.set(position, currentItem);
			// Empty text is recorded as 0 and the listener is told, but the converted line and
			// price keep their old text. Otherwise the text is parsed and stored, and both are
			// redrawn. For example, "2" with conversion "6" shows "(12.0" plus the base unit and
			// ")".
			if (StringUtils.isEmpty(subtotal)) {
				subtotals.put(position, 0d);
				listener.onAction(UPDATE_CODE, subtotals);
			} else {

				double num = Double.parseDouble(subtotal);
				subtotals.put(position, num);
				listener.onAction(UPDATE_CODE, subtotals);
				bigUnitContainerV.setText("(" + (Double.valueOf(subtotal) * Double.valueOf(currentItem.getConversion_number())) + currentItem.getBase_units() + ")");
				updatePrice(price, currentItem.getNumber_price(), currentItem.getDiscount_price(), Double.valueOf(subtotal), currentItem.getConversion_number(), currentItem.getUnits());
			}
		}
	}

	// 按数量更新单价显示（阶梯价格或折扣价）
	void updatePrice(TextView price, List<MultiOptionsGoodsPrice.OptionsPrice> number_price, String discount_price, double number, String conversion_number, String unit) {
		// 非基本单位下按换算后的数量计算
		if (!StringUtils.isEmpty(conversion_number) && !"base_units".equals(unit)) {
			// Container quantities are turned into base units before the tier lookup, so 2.5 boxes
			// with conversion "4" become 10.0. The conversion has to parse as an int here.
			number = number * Integer.valueOf(conversion_number);
		}

		// Truncated copy used as a second try against the tiers. For example, 9.5 falls in neither
		// 1–9 nor 10–20 as a double, but nu = 9 falls in 1–9.
		int nu = (int) number;

		// 阶梯价格
		if (number_price != null && number_price.size() != 0) {

			// Tiers are tried in list order, and the first closed range that holds the quantity
			// wins and ends the loop. A tier with no end sets its price but lets the loop go on,
			// so a later matching closed tier overrides it. An open tier placed after a match is
			// never reached.
			for (MultiOptionsGoodsPrice.OptionsPrice optionsPrice : number_price) {

				if (!StringUtils.isEmpty(optionsPrice.getEnd())) {
					if (number >= Double.valueOf(optionsPrice.getStart()) && number <= Double.valueOf(optionsPrice.getEnd())) {
						price.setText(optionsPrice.getPrice());
						break;
					} else if (nu >= Double.valueOf(optionsPrice.getStart()) && nu <= Double.valueOf(optionsPrice.getEnd())) {
						price.setText(optionsPrice.getPrice());
						break;
					}
				} else {
					price.setText(optionsPrice.getPrice());
				}
			}
			// When tiers are present the discount price is never used, and if no tier matches,
			// this call leaves the price text as it was.
			return;
		}
		// 物品无阶梯价格
		price.setText(discount_price);
	}

	// 当EditText的改变时,同步改变list结合的数量
	abstract class TextChangeWatcher implements TextWatcher {
		private Holder holder;

		/**
		 * The holder given here is passed to afterEdit on every edit of the watched text.
		 */
		public TextChangeWatcher(Holder holder) {
			this.holder = holder;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			// Only the text after each change is acted on, since the before and on callbacks do
			// nothing.
			afterEdit(s, holder);
		}

		abstract public void afterEdit(Editable s, Holder holder);
	}

	class Holder {

		@Bind(R.id.spc_lv_layout1)          LinearLayout		clickLayout;
		@Bind(R.id.spc_lv_layout1_img)      ImageView			picture;
		@Bind(R.id.spc_lv_layout1_l_title)	TextView			title;
		@Bind(R.id.spc_lv_layout1_l_num)	TextView			number;
		@Bind(R.id.spc_lv_layout1_l_options1)TextView			options1;

		@Bind(R.id.spc_lv_layout2_price)    TextView			price;
		@Bind(R.id.spc_lv_layout2_store)    MinusPlusEditView	etView;
		@Bind(R.id.spc_lv_layout2_unit)     TextView			unit;
		@Bind(R.id.spc_lv_layout2_big_unitnum)TextView			bigUnitContainerV;

		@Bind(R.id.spc_lv_layout2_del)TextView			delBtn;

		@Bind(R.id.spc_lv_layout2_limit_l_store_d)LinearLayout storeLimit;
		@Bind(R.id.spc_lv_layout2_limit_l_store)TextView			minStore;
		@Bind(R.id.spc_lv_layout2_limit_l_store_n)TextView			storeName;

		@Bind(R.id.spc_lv_layout2_limit_l_store_d_nm)LinearLayout nmStoreLayout;
		@Bind(R.id.spc_lv_layout2_limit_l_store_nm)TextView			nmMinStore;

		@Bind(R.id.spc_lv_layout2_limit_l_mino_d)LinearLayout orderLimit;
		@Bind(R.id.spc_lv_layout2_limit_l_unit)TextView			orderUnit;
		@Bind(R.id.spc_lv_layout2_limit_l_mino)TextView			minOrder;


		@Bind(R.id.line)			RelativeLayout		layLine;
		@Bind(R.id.spc_lv_base_units)TextView          baseUnitsV;


		public Holder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
