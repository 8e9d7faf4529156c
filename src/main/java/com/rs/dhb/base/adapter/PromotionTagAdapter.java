/*
 * For each tag, inflates an item_promotion_tag TextView and sets its text to the tag's name; the
 * flow layout does the placing. The list passes to TagAdapter as it is given.
 */
package com.rs.dhb.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.goods.model.PromotionInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/** The tags of a goods, one small label each. */
public class PromotionTagAdapter extends TagAdapter<PromotionInfo> {
	public PromotionTagAdapter(List<PromotionInfo> tags) {
		super(tags);
	}

	@Override
	public View getView(FlowLayout parent, int position, PromotionInfo tag) {
		TextView v = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_tag, parent, false);
		v.setText(tag.name);
		return v;
	}
}
