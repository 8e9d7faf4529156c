/*
 * Builds one price tag view per PriceTagItem for a flow layout. getView inflates a new item layout
 * and calls updatePriceVisibility so only the section for the item's type is shown, then fills
 * that section's texts. Custom text is handled first and returns early. Every other type formats
 * item.price once into a money span, and the small tips tag shows item.extra instead of that span.
 */
package com.rs.dhb.base.adapter;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rs.dhb.R;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.model.PriceTagItem;
import com.rs.dhb.utils.ResUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class PriceTagFlowAdapter extends TagAdapter<PriceTagItem> {
    public PriceTagFlowAdapter(List<PriceTagItem> datas) {
        super(datas);
    }

    /**
     * Sets every section in one pass, so exactly one is visible for a known type. NORMAL_PRICE and
     * CUSTOM_TEXT share the normal layout, and a type matching none of the checks leaves all five
     * sections gone.
     */
    private void updatePriceVisibility(PriceTagItem.PriceType type, LinearLayout normalLayout, ConstraintLayout specialLayout, TextView orgPrice
            , ConstraintLayout offerPriceLayout, View smallPriceTipsTagLayout) {
        normalLayout.setVisibility(type == PriceTagItem.PriceType.NORMAL_PRICE || type == PriceTagItem.PriceType.CUSTOM_TEXT ? View.VISIBLE : View.GONE);
        specialLayout.setVisibility(type == PriceTagItem.PriceType.SPECIAL_PRICE ? View.VISIBLE : View.GONE);
        orgPrice.setVisibility(type == PriceTagItem.PriceType.ORG_PRICE ? View.VISIBLE : View.GONE);
        offerPriceLayout.setVisibility(type == PriceTagItem.PriceType.OFFER_PRICE ? View.VISIBLE : View.GONE);
        smallPriceTipsTagLayout.setVisibility(type == PriceTagItem.PriceType.SMALL_PRICE_TIPS_TAG ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getView(FlowLayout parent, int position, PriceTagItem item) {
        // A new view is inflated on every call with no reuse, so the text size and paint flag
        // changes below affect only this tag and never carry over to another item.
        FrameLayout priceTagItem = (FrameLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_tag_price_item, parent, false);
        ConstraintLayout offerPrice = (ConstraintLayout) priceTagItem.findViewById(R.id.sale_layout);
        TextView salePrice = (TextView) priceTagItem.findViewById(R.id.sale_price);
        TextView orgPrice = (TextView) priceTagItem.findViewById(R.id.org_price);
        ConstraintLayout specialPriceLayout = (ConstraintLayout) priceTagItem.findViewById(R.id.special_layout);
        TextView specialPriceUnit = (TextView) priceTagItem.findViewById(R.id.special_unit);
        TextView specialPrice = (TextView) priceTagItem.findViewById(R.id.special_price);
        LinearLayout normalLayout = (LinearLayout) priceTagItem.findViewById(R.id.normal_layout);
        TextView normalUnit = (TextView) priceTagItem.findViewById(R.id.normal_unit);
        TextView normalPrice = (TextView) priceTagItem.findViewById(R.id.normal_price);
        TextView saleTxt = (TextView) priceTagItem.findViewById(R.id.sale_txt);
        View smallPriceTipsTagLayout = priceTagItem.findViewById(R.id.id_small_price_tips_tag_rl);
        TextView smallPriceTipsTagText = (TextView) priceTagItem.findViewById(R.id.id_small_price_tips_tag_tv);
        updatePriceVisibility(item.type, normalLayout, specialPriceLayout, orgPrice, offerPrice,smallPriceTipsTagLayout);
        // Custom text reuses the normal price slot: item.extra is formatted as text, the font is
        // set to the 28dip dimension in pixels, and the unit is hidden. Returning here skips the
        // price formatting below.
        if (item.type == PriceTagItem.PriceType.CUSTOM_TEXT) {
            normalLayout.setVisibility(View.VISIBLE);
            normalPrice.setText(ConfigHelper.formatPriceTextMode(item.extra));
            normalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,parent.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_28_dip));
            normalUnit.setVisibility(View.GONE);
            return priceTagItem;
        }
        // Formatted once for all the remaining types: the price is rounded through ResUtils and
        // wrapped in the client money format at the 30dip size. It is built even for the tips tag,
        // which never uses it.
        SpannableString priceStr = ConfigHelper.formatClientMoney(ResUtils.roundBySystemNoZeroEnd(item.price, 1), R.dimen.dimen_30_dip);
        if (item.type == PriceTagItem.PriceType.NORMAL_PRICE) {
            normalPrice.setText(priceStr);
            normalUnit.setText(" / " + item.chosenUnit + item.extra);
        }
        if (item.type == PriceTagItem.PriceType.SMALL_PRICE_TIPS_TAG) {
            smallPriceTipsTagText.setText(item.extra);
        } else if (item.type == PriceTagItem.PriceType.SPECIAL_PRICE) {
            specialPrice.setText(priceStr);
            specialPriceUnit.setText(" / " + item.chosenUnit);
        } else if (item.type == PriceTagItem.PriceType.ORG_PRICE) {
            orgPrice.setText(priceStr);
            // setFlags replaces the paint's flags rather than adding to them, so only
            // strike-through and anti-aliasing stay set on the original price.
            orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else if (item.type == PriceTagItem.PriceType.OFFER_PRICE) {
            // The offer price gets a fixed suffix after the money span. The label beside it is
            // item.offerUnit placed between two fixed characters.
            salePrice.setText(new SpannableStringBuilder().append(priceStr).append("起"));
            saleTxt.setText("整" + item.offerUnit + "省");

        }


        return priceTagItem;
    }
}
