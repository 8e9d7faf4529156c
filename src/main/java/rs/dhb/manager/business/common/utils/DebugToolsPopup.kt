/*
 * A single-choice list popup titled "DEBUG Tools Popup" over plain strings, with each string as
 * its own label. No item starts selected because the selection is null, and a pick goes to the
 * DebugTestItemListener.
 */
package rs.dhb.manager.business.common.utils

import androidx.fragment.app.FragmentActivity
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

/**
 * 调试工具列表
 */
internal class DebugToolsPopup(
        private val activity: FragmentActivity,
        list: List<String>,
        selectListener: DebugTestItemListener,
) : DHBListSelectSinglePopup<String>(activity, "DEBUG Tools Popup", list, null, selectListener) {
    override fun getItemText(item: String): String {
        return item
    }
}
