/*
 * Adapts a list of seller orders to a ListView, inflating item_m_order rows and reusing recycled
 * views. Each row shows two text lines built from the order's fields. The click listener is set
 * again on every getView, so a recycled view reports the order now at its position.
 */
package rs.dhb.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.OrderItemListener;

import java.util.List;

import rs.dhb.manager.order.model.OrderListModel;

/**
 * The seller's order rows: number and state, customer (and its company when showCompany), amount
 * and date. A tap reports the row's company id and its order id.
 */
public class MOrderListAdapter extends BaseAdapter {
	private final Context context;
	private final List<OrderListModel.OrderList> list;
	private final OrderItemListener listener;
	private final boolean showCompany;
	private final String companyId;

	public MOrderListAdapter(Context context, List<OrderListModel.OrderList> list, OrderItemListener listener, boolean canEdit, boolean showCompany, String companyId) {
		this.context = context;
		this.list = list;
		this.listener = listener;
		this.showCompany = showCompany;
		this.companyId = companyId;
	}

	/** Rows were added at the end of the list. */
	public void notifyAppended() {
		// The whole list is redrawn, since BaseAdapter offers no ranged notify.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay the same when rows change.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_m_order, parent, false);
		}
		final OrderListModel.OrderList order = list.get(position);
		((TextView) view.findViewById(R.id.m_order_num)).setText(order.orders_num + "  " + order.status_name);
		((TextView) view.findViewById(R.id.m_order_info)).setText(order.client_name
				+ (showCompany ? " · " + order.company_name : "") + "\n¥" + order.order_total + "  " + order.create_date);
		// The order's own company_id is used when it is present; when it is null, the adapter's
		// companyId is used instead, parsed to int. For example, company_id null and companyId
		// "12" report 12.
		view.setOnClickListener(v -> listener.onItemClick(Integer.parseInt(order.company_id != null ? order.company_id : companyId), v, order.orders_id));
		return view;
	}
}
