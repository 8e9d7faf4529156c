/*
 * Shows order attachment rows with a file name and an upload status icon or progress bar, and
 * registers the reupload and delete views for child click events.
 */
package com.rs.dhb.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rs.dhb.R
import com.rs.dhb.order.bean.OrderUploadBean

/**
 * 订单附件
 */
class OrderAddAttachmentAdapter :
    BaseQuickAdapter<OrderUploadBean, BaseViewHolder>(R.layout.item_order_add_attachment) {

    init {
        addChildClickViewIds(R.id.tvReupload, R.id.imgViewDelete)
    }

    override fun convert(helper: BaseViewHolder, item: OrderUploadBean) {

        helper.setText(R.id.tvFileName, item.fileName)
        // Reupload is visible only after a failed upload, state 3.
        helper.setVisible(R.id.tvReupload, item.uploadState == 3)

        // For states 1 to 3, exactly one of the success icon, fail icon and progress bar shows;
        // any other state leaves those views as they were, possibly from a recycled row.
        when (item.uploadState) {
            //等待上传
            1 -> {
                helper.setGone(R.id.imgViewUploadSuccess, true)
                helper.setGone(R.id.imgViewUploadFail, true)
                helper.setGone(R.id.progressBar, false)
            }
            //上传成功
            2 -> {
                helper.setGone(R.id.imgViewUploadSuccess, false)
                helper.setGone(R.id.imgViewUploadFail, true)
                helper.setGone(R.id.progressBar, true)
            }
            //上传失败
            3 -> {
                helper.setGone(R.id.imgViewUploadSuccess, true)
                helper.setGone(R.id.imgViewUploadFail, false)
                helper.setGone(R.id.progressBar, true)
            }
        }
    }

}
