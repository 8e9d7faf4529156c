/*
 * Binds each sale to an item_home_remotion row: its promotion name, its begin and end dates joined
 * by " 至 ", and its status text as the server sends it. The list is kept by reference, so its
 * owner must call a RecyclerView notify method after changing it. A tap passes the row's current
 * position to the listener, if one is set.
 */
package com.rs.dhb.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.R;
import com.rs.dhb.sale.model.SaleResult;

import java.util.List;

/** The home page's promotions, side by side: name, dates and state. */
public class HomeRemotionAdapter extends RecyclerView.Adapter<HomeRemotionAdapter.Holder> {
	public interface RemotionListener {
		void itemClick(int position);
	}

	private final List<SaleResult.Sale> sales;
	private RemotionListener listener;

	public HomeRemotionAdapter(List<SaleResult.Sale> sales) {
		this.sales = sales;
	}

	public void setListener(RemotionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return sales.size();
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_remotion, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		SaleResult.Sale sale = sales.get(position);
		holder.nameV.setText(sale.getPromotion_name());
		// A missing date shows as "null", through Java string concatenation.
		holder.dateV.setText(sale.getBegin_date() + " 至 " + sale.getEnd_date());
		holder.statusV.setText(sale.getPromotion_status());
		holder.itemView.setOnClickListener(v -> {
			if (listener != null) {
				listener.itemClick(holder.getAdapterPosition());
			}
		});
	}

	static class Holder extends RecyclerView.ViewHolder {
		final TextView nameV;
		final TextView dateV;
		final TextView statusV;

		Holder(View view) {
			super(view);
			nameV = view.findViewById(R.id.remotion_name);
			dateV = view.findViewById(R.id.remotion_date);
			statusV = view.findViewById(R.id.remotion_status);
		}
	}
}
