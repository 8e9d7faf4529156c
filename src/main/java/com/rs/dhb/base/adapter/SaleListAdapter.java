/*
 * Shows a RecyclerView list of promotions: each sale gets a picture, its date range, a status
 * label and its name behind a promotion-type icon. getItemViewType chooses between the normal row
 * and an empty-state layout, onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * fills only ListHolder rows. Row clicks reach the SaleItemClickListener given to
 * setOnItemClickListener, which is read at click time.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.rs.dhb.R;
import com.rs.dhb.sale.model.SaleResult;
import com.rs.dhb.common.helper.ImageHelper;
import com.rs.dhb.view.IconSpan;
import com.rsung.dhbplugin.ui.ToastUtil;

import java.util.List;

public class SaleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public static final int TYPE_ITEM = 100;

    public static final int TYPE_EMPTY= 200;
    /**
     * May stay null, in which case row clicks are ignored.
     */
    SaleItemClickListener itemClickListener;
    private Context context;
    private List<SaleResult.Sale> sales;
    private ImageLoader imageLoader;

    public SaleListAdapter(Context context, List<SaleResult.Sale> sales) {
        this.context = context;
        this.sales = sales;
        // If the image loader cannot be created, a toast is shown and construction still finishes
        // with imageLoader unset: the sales then show the default picture.
        try {
            imageLoader = ImageHelper.getImageLoader(context);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(context, "加载失败，请重新加载");
        }
    }

    @Override
    public int getItemCount() {
        // Counts the sales themselves, so an empty list shows no rows at all, not even the empty
        // layout.
        return sales.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The default picture depends on the type: dft_tj for special, and dft_mz for buy_present
        // and any other type.
        int dftResId = R.drawable.dft_mz;
        if(!(viewHolder instanceof NoDataHolder)){
            SaleResult.Sale sale = sales.get(position);
            ListHolder holder = (ListHolder)viewHolder;
            // Item rows need a non-null promotion type here, since it is compared with equals.
            if(sale.getPromotion_type().equals("buy_present")){
                dftResId = R.drawable.dft_mz;
            }else if(sale.getPromotion_type().equals("special")){
                dftResId = R.drawable.dft_tj;
            }
            // The tag keeps the URL requested for this picture. With no loader or no URL, the
            // default picture is set directly.
            holder.picture.setTag(sale.getPicture_url());
            if (imageLoader == null || sale.getPicture_url()==null||sale.getPicture_url().equals("")){
                holder.picture.setImageResource(dftResId);
            }else {
                ImageLoader.ImageListener listener = ImageHelper
                        .getImageListener(holder.picture, dftResId, dftResId, sale.getPicture_url());
                imageLoader.get(sale.getPicture_url(), listener);
            }
            holder.dateText.setText(sale.getBegin_date() + " 至 " + sale.getEnd_date());
            // Only the status text "进行中" gets the highlighted background. Any other status uses
            // the gray one.
            if (sale.getPromotion_status().equals("进行中")){
                holder.statusText.setBackgroundResource(R.drawable.btn_rect_logo2_bg);
            }else{
                holder.statusText.setBackgroundResource(R.drawable.btn_rect_gray_z_bg);
            }
            holder.statusText.setText(sale.getPromotion_status());
            // The three spaces, plus the one buildPromotionText adds for the icon, leave a
            // three-space gap after the icon.
            holder.descText.setText(buildPromotionText(sale.getPromotion_type(), "   " + sale.getPromotion_name()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both layouts are inflated with no parent, so the root layout parameters from the XML are
        // not applied.
        if(viewType==TYPE_EMPTY){
            return new NoDataHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.sale_empty_layout,null));
        }
        return new ListHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_sale_layout,null));
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the empty type for every position when the list is null or empty, or when the
        // first sale has no promotion type. Only index 0 is checked.
        if (sales == null
                || sales.size() == 0
                || sales.get(0).getPromotion_type() == null){
            return TYPE_EMPTY;
        }
       return TYPE_ITEM;
    }

    public class NoDataHolder extends RecyclerView.ViewHolder{
        public NoDataHolder(View itemView){
            super(itemView);
        }
    }

    private Spanned buildPromotionText(String promotionType, String title) {
        // Any type other than buy_present gets the tj02 icon, special included.
        int resid = R.drawable.tj02;
        // The leading space is the placeholder the icon span covers at offsets 0 to 1.
        SpannableString ss = new SpannableString(" " + title);
        if (promotionType.equals("buy_present")) {
            resid = R.drawable.mz02;
        } else if (promotionType.equals("special")) {
            resid = R.drawable.tj02;
        }
        ss.setSpan(new IconSpan(context, resid), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }


    /**
     * Looks up its four views once and sets the row click listener in the constructor.
     * getAdapterPosition is read on each click, so the reported position follows later changes to
     * the list.
     */
    public class ListHolder extends RecyclerView.ViewHolder {

        ImageView picture;
        TextView dateText;
        TextView statusText;
        TextView descText;

        public ListHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onItemClick(v, getAdapterPosition());
                }
            });

            picture = (ImageView) view
                    .findViewById(R.id.img);
            dateText = (TextView) view.findViewById(R.id.time);
            statusText = (TextView) view.findViewById(R.id.icon);
            descText = (TextView) view.findViewById(R.id.desc);
        }
    }



    /**
     * 获取促销列表时，点击时的接口
     */
    public interface SaleItemClickListener {
        public void onItemClick(View v, int position);
    }

    /**
     * 获取促销列表时，点击时的监听
     */
    public void setOnItemClickListener(SaleItemClickListener itemClickListener) {
        // Can be set before or after rows exist, since holders read this field on each click.
        this.itemClickListener = itemClickListener;
    }
}
