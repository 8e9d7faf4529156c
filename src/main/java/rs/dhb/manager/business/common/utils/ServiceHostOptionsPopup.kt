/*
 * Shows a single-choice popup of host option strings under the caller's title, passing the chosen
 * item to the given listener.
 */
package rs.dhb.manager.business.common.utils

import androidx.fragment.app.FragmentActivity
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

/**
 * 服务器地址选项弹出
 * */
internal class ServiceHostOptionsPopup(
    private val activity: FragmentActivity,
    private val list: List<String>,
    title: String,
    listener: DebugToolKit.ServiceHostSelectListener
) : DHBListSelectSinglePopup<String>(
    activity,
    title,
    list,
    listener = listener
) {

    /**
     * Rows show the raw strings unchanged, so callers must pass ready-to-display host text.
     */
    override fun getItemText(item: String): String {
        return item
    }
}
