/*
 * Lists a product's discount groups, one row per DiscountBeanContainer. Each row shows a title
 * chosen by group type (coupon, integral, rebate or other), a flow of promotion tags from
 * PromotionTagAdapter, and an arrow. create builds the container list from a DiscountBean through
 * GoodsSale.getSaleBeans and returns null instead of an adapter when there is nothing to show. Row
 * views are reused through a ViewHolder kept in the view's tag. A row tap reaches the
 * AdapterClickListener only while the arrow is shown, which requires the group's first sale bean
 * to be a coupon.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rs.dhb.R;
import com.rs.dhb.jsbridge.AdapterClickListener;
import com.rs.dhb.goods.model.GoodsSale;
import com.rs.dhb.goods.model.PromotionInfo;
import com.rsung.dhbplugin.collection.ListUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SaleDiscountAdapter extends BaseAdapter {
    private List<GoodsSale.DiscountBeanContainer> containers;
    private AdapterClickListener listener;

    public SaleDiscountAdapter(@Nullable List<GoodsSale.DiscountBeanContainer> containers) {
        this.containers = containers;
    }

    /**
     * Returns null for a null discountBean or an empty group list, so callers must check before
     * attaching the adapter.
     */
    public static SaleDiscountAdapter create(GoodsSale.DiscountBean discountBean) {
        if (discountBean != null) {
            List<GoodsSale.DiscountBeanContainer> saleBeans = GoodsSale.getSaleBeans(discountBean);
            if (!ListUtils.isEmpty(saleBeans))
                return new SaleDiscountAdapter(saleBeans);
        }
        return null;
    }

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return containers == null ? 0 : containers.size();
    }


    @Override
    public Object getItem(int position) {
        return containers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Context context = parent.getContext();
        // A new view gets a holder stored in its tag; a reused view gets its holder back from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_sale_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsSale.DiscountBeanContainer container = containers.get(position);
        // Any type other than coupon, integral or rebate, including null, gets the "其他：" title.
        holder.setTitle(
                "coupon".equals(container.type) ? "用券：" : ("integral".equals(container.type) ? "积分：" : ("rebate".equals(container.type) ? "返利：" : "其他：")));
        List<PromotionInfo> promotionsAndName = PromotionInfo.getPromotionsAndName(container.saleBeans);
        holder.setTags(new PromotionTagAdapter(promotionsAndName));
        // Reads the first sale bean's type, not container.type, and needs saleBeans to hold at
        // least one element or get(0) throws IndexOutOfBoundsException.
        holder.setArrowVisibility("coupon".equals(container.saleBeans.get(0).type) ? View.VISIBLE : View.GONE);
        // The click listener is set again on every bind, so a reused view reports its current
        // position and container. isShown also requires the row to be attached and visible.
        holder.setItemClickListener(v -> {
            if (listener != null && holder.arrow.isShown()) {
                listener.adapterViewClicked(position, v, container);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's four views; each setter skips a view that the layout does not contain.
     */
    class ViewHolder {
        TextView title;
        TagFlowLayout tagLayout;
        ImageView arrow;
        RelativeLayout layout;

        public ViewHolder(View convertView) {
            title = (TextView) convertView.findViewById(R.id.title);
            tagLayout = (TagFlowLayout) convertView.findViewById(R.id.tag_layout);
            arrow = (ImageView) convertView.findViewById(R.id.arrow);
            layout = (RelativeLayout) convertView.findViewById(R.id.layout);
        }

        public void setTags(PromotionTagAdapter tags) {
            if (tagLayout != null) {
                tagLayout.setAdapter(tags);
                tagLayout.setClickable(false);
            }
        }

        public void setArrowVisibility(int visibility) {
            if (arrow != null) {
                arrow.setVisibility(visibility);
            }
        }
        public void setItemClickListener(View.OnClickListener clickListener) {
            if (layout != null) {
                layout.setOnClickListener(clickListener);
            }
        }

        public void setTitle(String s) {
            if (title != null) {
                title.setText(s);
            }
        }
    }

}
