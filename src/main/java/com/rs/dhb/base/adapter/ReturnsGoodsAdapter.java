/*
 * Lists returned goods in a ListView, binding each ReturnsListResult.RetuenList into a cached
 * Holder that shows picture, name, options, price, quantities and units. When built with a
 * Fragment, tapping a row opens goods detail, and tapping the order number row opens order detail.
 * Rows sharing an order number are grouped, so the number appears only on the last row of each
 * run. When built with a Context, fragment stays null, so taps do nothing and no order number is
 * shown.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppConfig;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.activity.NewGoodsDetailActivity;
import com.rs.dhb.goods.model.MultiOptionsResult;
import com.rs.dhb.order.activity.OrderDetailActivity;
import com.rs.dhb.returngoods.model.ReturnsListResult;
import com.rsung.dhbplugin.number.QuantityFormatter;

import java.util.List;

public class ReturnsGoodsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ReturnsListResult.RetuenList> returnsList;
    /**
     * Null when the Context constructor is used. getView and both click listeners check it before
     * opening screens or showing order numbers.
     */
    private Fragment fragment;

    public ReturnsGoodsAdapter(List<ReturnsListResult.RetuenList> list, Context context) {
        this.returnsList = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ReturnsGoodsAdapter(List<ReturnsListResult.RetuenList> list, Fragment fragment) {
        this.returnsList = list;
        Context context = fragment.j();
        this.fragment = fragment;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return returnsList.size();
    }

    @Override
    public Object getItem(int position) {
        return returnsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ReturnsListResult.RetuenList retuenList = returnsList.get(position);
        Holder holder;
        // Listeners are attached only when a row is inflated, so they read the goods id and order
        // number from the view tags at click time. Those tags are rewritten on every bind, so a
        // recycled row opens the item it currently shows.
        if (view == null) {
            view = inflater.inflate(R.layout.rt_gds_lv_layout, null);
            holder = new Holder(view);
            holder.textV.setTag(retuenList.getGoods_id());
            holder.priceV.setTag(retuenList.getOrders_num());
            final Holder clickHolder = holder;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//点击跳转到商品详情
                    if (ReturnsGoodsAdapter.this.fragment != null) {
                        openGoodsDetail(clickHolder.textV.getTag().toString());
                    }
                }
            });
            holder.orderNumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//点击跳转到订单详情
                    if (ReturnsGoodsAdapter.this.fragment != null) {
                        openOrderDetail(clickHolder.priceV.getTag().toString());
                    }
                }
            });
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
            holder.textV.setTag(retuenList.getGoods_id());
            holder.priceV.setTag(retuenList.getOrders_num());
        }
        holder.imgV.setTag(retuenList.getGoods().getGoods_picture());
        // A null or empty picture path falls back to a local placeholder, which also replaces any
        // picture left from the row's previous item.
        if(retuenList.getGoods().getGoods_picture()!=null&&!retuenList.getGoods().getGoods_picture().equals("")){
            holder.imgV.setImageURI(Uri.parse(retuenList.getGoods().getGoods_picture()));
        }else {
            holder.imgV.setImageResource(R.drawable.invalid2);
        }
        holder.textV.setText(retuenList.getGoods().getGoods_name());
        StringBuilder builder = new StringBuilder();
        // Option names are each followed by a space, e.g. "Red" and "L" give "Red L ". With no
        // options the view becomes invisible but keeps its space and gets an empty string.
        if (retuenList.getGoods().getMulti_data() != null && retuenList.getGoods().getMulti_data().size() > 0) {
            holder.optionsV.setVisibility(View.VISIBLE);

            for (MultiOptionsResult.MultiOptions multiOptions : retuenList.getGoods().getMulti_data()) {
                builder.append(multiOptions.getOptions_name());
                builder.append(" ");
            }
        } else {
            holder.optionsV.setVisibility(View.INVISIBLE);
        }
        holder.optionsV.setText(builder.toString());
        holder.priceSignV.setText(ConfigHelper.getClientCurrencySymbol());
        holder.priceV.setText(retuenList.getReturns_price());
        holder.unitV.setText(retuenList.getGoods().getBase_units());
        holder.numV.setText(retuenList.getGoods().getGoods_num());
        // The returned quantity is parsed as a decimal, reformatted through QuantityFormatter and
        // followed directly by the base unit with no space.
        holder.holdV.setText(QuantityFormatter.formatQuantity(QuantityFormatter.parseDecimal(retuenList.getReturns_number()).doubleValue()) + retuenList.getGoods().getBase_units());
        if (fragment != null) {
            // The order number shows only on the last row or when the next row's order number
            // differs. For orders A, A, B it appears on the second and third rows. Rows are
            // grouped this way only when they sit next to each other.
            if (position == returnsList.size() - 1) {
                holder.orderNumLayout.setVisibility(View.VISIBLE);
                holder.orderNumV.setText(retuenList.getOrders_num());
            } else {
                ReturnsListResult.RetuenList returnsOrderList = returnsList.get(position + 1);
                if (retuenList.getOrders_num().equals(returnsOrderList.getOrders_num())) {
                    holder.orderNumLayout.setVisibility(View.GONE);
                } else {
                    holder.orderNumLayout.setVisibility(View.VISIBLE);
                    holder.orderNumV.setText(retuenList.getOrders_num());
                }
            }
        } else {
            holder.orderNumLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 打开商品详细界面
     */
    private void openGoodsDetail(String goodsId) {
        // Reached only when fragment is non-null. The id is passed as the "goodsItemId" extra, and
        // the screen is started through AppConfig with request code 0.
        Intent intent = new Intent(fragment.j(), NewGoodsDetailActivity.class);
        intent.putExtra("goodsItemId", goodsId);
        AppConfig.startActivityFromFragment(intent, fragment, 0);
    }

    /**
     * 打开订单详细界面
     */
    private void openOrderDetail(String orderId) {
        // Same flow as openGoodsDetail, passing the order number as the "orderid" extra.
        Intent intent = new Intent(fragment.j(), OrderDetailActivity.class);
        intent.putExtra("orderid", orderId);
        AppConfig.startActivityFromFragment(intent, fragment, 0);
    }

    /**
     * ButterKnife binds the fields from the inflated row in the constructor, so a Holder must be
     * built from an rt_gds_lv_layout view.
     */
    class Holder {
        @Bind(R.id.od_gds_l_img)
        SimpleDraweeView imgV;
        @Bind(R.id.od_gds_l_name)
        TextView textV;
        @Bind(R.id.od_gds_l_unit1)
        TextView unitV;
        @Bind(R.id.od_gds_l_dgg)
        TextView optionsV;
        @Bind(R.id.od_gds_l_price_s)
        TextView priceSignV;
        @Bind(R.id.od_gds_l_price)
        TextView priceV;
        @Bind(R.id.od_gds_l_num)
        TextView numV;
        @Bind(R.id.od_gds_l_hold)
        TextView holdV;
        @Bind(R.id.rt_gds_order_num_l)
        RelativeLayout orderNumLayout;
        @Bind(R.id.rt_gds_order_num)
        TextView orderNumV;

        public Holder(View view) {
            super();
            ButterKnife.bind(this, view);
        }
    }

}
