/*
 * A single-choice list popup titled "设置云资金余额支付testUID" that labels each DHBOptionModel by its text
 * and starts with the given option selected. It sends the pick to PayTestUidSelectListener, which
 * stores it as the pay test UID.
 */
package rs.dhb.manager.business.common.utils

import androidx.fragment.app.FragmentActivity
import com.rs.dhb.tools.okhttp.response.DHBOptionModel
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

/**
 * 设置云资金余额支付testUID
 */
internal class PayTestUidPopup(
    private val activity: FragmentActivity,
    private val list: ArrayList<DHBOptionModel>,
    select: DHBOptionModel,
    selectListener: PayTestUidSelectListener,
) : DHBListSelectSinglePopup<DHBOptionModel>(activity, "设置云资金余额支付testUID", list, select, selectListener) {
    override fun getItemText(item: DHBOptionModel): String {
        return item.text
    }
}
