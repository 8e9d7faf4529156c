/*
 * Shows a single-choice popup of transparent Activity demo options, passing the chosen string to
 * the supplied listener.
 */
package rs.dhb.manager.business.common.utils

import androidx.fragment.app.FragmentActivity
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

/**
 * 透明界面的测试功能项目弹出
 * */
internal class TransparentActivityPopup(
    private val activity: FragmentActivity,
    list: List<String>,
    listener: DebugToolKit.TransparentActivitySelectListener
) : DHBListSelectSinglePopup<String>(
    activity,
    title = "透明Activity演示选项",
    list,
    listener = listener
) {

    /**
     * Each row's label is the item string itself, with no formatting.
     */
    override fun getItemText(item: String): String {
        return item
    }
}
