/*
 * Shows one image per goods entry in a RecyclerView: each item inflates item_simple_list and loads
 * the entry's goods picture URI into its SimpleDraweeView.
 */
package com.rs.dhb.base.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.shoppingcar.model.CheckResult;

import java.util.List;

public class SimpleOrderListAdapter extends RecyclerView.Adapter<SimpleOrderListAdapter.ImageViewHolder> {
    private Context context;
    /**
     * Held by reference, and getItemCount reads its current size, so list changes appear after the
     * usual notify call.
     */
    private List<CheckResult.Goods.ListBean> goodsList;


    public SimpleOrderListAdapter(Context context, List<CheckResult.Goods.ListBean> goodsList) {
        this.context=context;
        this.goodsList=goodsList;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
      if(position==goodsList.size()){
          holder.image.setImageURI(Uri.parse("res://com.rs.dhb/2131232409"));
      }else {
          // The picture string is parsed straight into a URI with no empty check, and the drawee
          // loads whatever that URI names.
          holder.image.setImageURI(Uri.parse(goodsList.get(position).getGoods_picture()));
      }

    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the constructor's context and passes parent only for layout params. The view stays
        // unattached, as RecyclerView requires.
        View view = LayoutInflater.from(context).inflate(R.layout.item_simple_list, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }


    class ImageViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;

        public ImageViewHolder(View itemView) {
            super(itemView);

            image = (SimpleDraweeView) itemView.findViewById(R.id.image);
        }
    }
}
