/*
 * Shows the head of a goods list, capped by maxCount. Pictures load through ImageHelper's shared
 * loader; the price and unit show as given, and the cart badge appears only when the goods are in
 * the cart. A tap reports the row's current position to the listener, which is read at tap time,
 * so it may be set after binding.
 */
package com.rs.dhb.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.R;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.utils.ResUtils;
import com.rsung.dhbplugin.number.NumberUtils;
import com.rsung.dhbplugin.text.StringUtils;

import java.util.List;

/** Goods with a big picture (the home page's grid): name, price, and a badge with the number in the cart. */
public class GoodsListBigImgAdapter extends RecyclerView.Adapter<GoodsListBigImgAdapter.Holder> {
	public interface ItemClickListener {
		void itemClick(int position);
	}

	private final List<GoodsItem> goods;
	private final int maxCount;
	private ItemClickListener itemClickListener;

	/** maxCount: at most this many goods show (-1: all). */
	public GoodsListBigImgAdapter(List<GoodsItem> goods, int maxCount) {
		this.goods = goods;
		this.maxCount = maxCount;
	}

	public void setItemClickListener(ItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public int getItemCount() {
		// A negative maxCount shows the whole list; otherwise the smaller count is used. For
		// example, maxCount 6 shows 6 of 10 goods and all 4 of 4 goods, and maxCount 0 shows none.
		return maxCount < 0 ? goods.size() : Math.min(maxCount, goods.size());
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_big_img, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		GoodsItem item = goods.get(position);
		holder.nameV.setText(item.getGoods_name());
		holder.priceV.setText(item.getWhole_price());
		holder.unitV.setText(item.getBase_units());
		// With no picture, the placeholder is set directly and no load starts.
		if (StringUtils.isEmpty(item.getGoods_picture())) {
			holder.imgV.setImageResource(R.drawable.invalid2);
		} else {
			// invalid2 serves both while the image loads and when the load fails.
			ImageHelper.getImageLoader(holder.imgV.getContext()).get(item.getGoods_picture(),
					ImageHelper.getImageListener(holder.imgV, R.drawable.invalid2, R.drawable.invalid2, item.getGoods_picture()));
		}
		// The badge shows only when the cart number, read as a double, is above zero. Its text is
		// set even while it is hidden.
		boolean inCart = NumberUtils.toDouble(item.getNumber()) > 0;
		holder.inCartV.setText(ResUtils.formatNumber(item.getNumber()));
		holder.inCartV.setVisibility(inCart ? View.VISIBLE : View.GONE);
		holder.itemView.setOnClickListener(v -> {
			if (itemClickListener != null) {
				// getAdapterPosition gives where the row is now, not where it was bound; while the
				// row is being removed it is NO_POSITION (-1).
				itemClickListener.itemClick(holder.getAdapterPosition());
			}
		});
	}

	public static class Holder extends RecyclerView.ViewHolder {
		ImageView imgV;
		TextView nameV;
		TextView priceV;
		TextView unitV;
		public TextView inCartV;

		Holder(View view) {
			super(view);
			imgV = view.findViewById(R.id.big_img);
			nameV = view.findViewById(R.id.big_name);
			priceV = view.findViewById(R.id.big_price);
			unitV = view.findViewById(R.id.big_unit);
			inCartV = view.findViewById(R.id.big_in_cart);
		}
	}
}
