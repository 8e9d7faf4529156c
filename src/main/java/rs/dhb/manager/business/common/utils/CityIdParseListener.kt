/*
 * Closes the input popup, then resolves a non-empty CityId to an address with
 * CityUtils.parseAddress and shows both in a confirm popup.
 */
package rs.dhb.manager.business.common.utils

import androidx.fragment.app.FragmentActivity
import com.rs.dhb.utils.CityUtils
import rs.dhb.manager.view.popup.DHBConfirmPopup
import rs.dhb.manager.view.popup.DHBSingleLimitInputPopup

/**
 * 解析输入的CityId并弹窗显示地址
 */
internal class CityIdParseListener(
        private val activity: FragmentActivity,
) :
        Function2<DHBSingleLimitInputPopup, String, Unit> {
    override fun invoke(popup: DHBSingleLimitInputPopup, cityId: String) {
        popup.dismiss()
        // Empty input only closes the input popup, and no result popup appears.
        if (cityId.isNotEmpty()) {
            val result = CityUtils.parseAddress(activity, cityId)
            DHBConfirmPopup.Builder(activity).apply {
                title = "解析结果"
                content = "CityId: $cityId\n地址: $result"
                confirmText = "确定"
                // The shared CloseConfirmListener makes the confirm button do nothing but dismiss
                // the result popup.
                confirmClick = CloseConfirmListener
            }.build().showConfirmPopup()
        }
    }
}
