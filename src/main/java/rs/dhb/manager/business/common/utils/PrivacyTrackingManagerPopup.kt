/*
 * Shows a single-choice popup titled for privacy tracking manager testing, listing the given
 * strings and handing the picked item to the supplied listener.
 */
package rs.dhb.manager.business.common.utils

import androidx.fragment.app.FragmentActivity
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

/**
 * 隐私追踪管理器 测试弹出页面
 * */
internal class PrivacyTrackingManagerPopup(
    private val activity: FragmentActivity,
    list: List<String>,
    listener: DebugToolKit.PrivacyTrackingSelectListener
) : DHBListSelectSinglePopup<String>(
    activity,
    title = "隐私追踪管理器测试",
    list,
    listener = listener
) {

    /**
     * Each row shows the string itself, so the list must already hold display text.
     */
    override fun getItemText(item: String): String {
        return item
    }
}
