/*
 * Shows a goods tip only when its message is non-empty and the item is not a multiple one, and
 * otherwise hides the view. The first method reads a list item's special tip, the second a detail
 * item's promotion limit message.
 */
package com.rs.dhb.widget

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.rs.dhb.goods.model.GoodsItem
import com.rs.dhb.goods.model.NGoodsDetailResult

object SpecialTipBinder {

    @JvmStatic
    fun bindSpecialTip(tv: TextView, item: GoodsItem) {
        val specialTipMsg = item.specialTipMsg
        // TextUtils.isEmpty treats null as empty, so a missing message hides the view.
        if (!TextUtils.isEmpty(specialTipMsg) && !item.isMultiple) {
            tv.visibility = View.VISIBLE
            tv.text = specialTipMsg
        } else {
            tv.visibility = View.GONE
        }
    }

    @JvmStatic
    fun bindPromotionLimitTip(tv: TextView, item: NGoodsDetailResult.NGoodsDetailData) {
        val promotionLimitMsg = item.promotion_limit_msg
        if (!TextUtils.isEmpty(promotionLimitMsg) && !item.isMulti) {
            tv.visibility = View.VISIBLE
            tv.text = promotionLimitMsg
        } else {
            tv.visibility = View.GONE
        }
    }
}
