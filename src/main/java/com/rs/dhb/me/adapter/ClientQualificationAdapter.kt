/*
 * Binds each client qualification to one list row, showing its position, name, content, validity
 * dates and whether ordering is allowed.
 */
package com.rs.dhb.me.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rs.dhb.R
import com.rs.dhb.utils.SkinManager
import rs.dhb.manager.home.model.ClientQualification

class ClientQualificationAdapter :
    BaseQuickAdapter<ClientQualification, BaseViewHolder>(R.layout.item_client_qualification) {

    override fun convert(helper: BaseViewHolder, item: ClientQualification) {

        helper.getView<TextView>(R.id.tvIndex).background =
            SkinManager.getInstance().drawableMap["skin_right_round_rect"]
        // The index is one-based, so the first row shows "1".
        helper.setText(R.id.tvIndex, "${helper.layoutPosition + 1}")

        helper.setText(R.id.tvName, item.getCode_name())
        helper.setText(R.id.tvNum, item.getContent())

        var startDate = "有效期开始日期："
        // A null or empty date falls back to a dash placeholder, so the label never stands alone.
        startDate += item.start_date.let { if (!it.isNullOrEmpty()) item.start_date else "——" }
        helper.setText(R.id.tvStartDate, startDate)

        var endDate = "有效期截止日期："
        endDate += item.end_date.let { if (!it.isNullOrEmpty()) item.end_date else "——" }
        helper.setText(R.id.tvEndDate, endDate)

        var controlOrder = "是否可以下单："
        // Only the exact string "1" shows yes; null or any other value shows no.
        controlOrder += if (item.is_control_order() == "1") "是" else "否"
        helper.setText(R.id.tvIsControlOrder, controlOrder)
    }
}
