/*
 * Closes the input popup and, for a non-empty order id, opens the order split H5 page in
 * SplitOrderMergePayWebViewActivity with a transparent start.
 */
package rs.dhb.manager.business.common.utils

import androidx.fragment.app.FragmentActivity
import com.rs.dhb.config.C
import com.rs.dhb.order.activity.SplitOrderMergePayWebViewActivity
import rs.dhb.manager.view.popup.DHBSingleLimitInputPopup

/**
 * 打开订单分割Web页面
 */
internal class OrdersSplitListener(
        private val activity: FragmentActivity,
) : Function2<DHBSingleLimitInputPopup, String, Unit> {
    override fun invoke(popup: DHBSingleLimitInputPopup, ordersId: String) {
        popup.dismiss()
        if (ordersId.isNotEmpty()) {
            // The id is placed into the query string as typed and the URL is logged; for example,
            // 123 gives C.H5Url followed by /mobile-index/order/split?orders_id=123.
            val url = "${C.H5Url}/mobile-index/order/split?orders_id=$ordersId".also { com.orhanobut.logger.Logger.d(it) }
            SplitOrderMergePayWebViewActivity.startWithTransparency(activity, url)
        }
    }
}
