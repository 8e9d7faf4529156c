/*
 * Single-choice list titled for picking a popup type, with each item shown as its own text. The
 * callback type is fixed to CommonPopupTypeHandler, so a pick opens the matching sample popup.
 */
package rs.dhb.manager.business.common.utils

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

/***
 * 选择弹窗类型的弹窗
 */
@SuppressLint("ViewConstructor")
class PopupTypePopup internal constructor(
    private val activity: FragmentActivity,
    private val list: ArrayList<String>,
    onItemSelected: CommonPopupTypeHandler
) : DHBListSelectSinglePopup<String>(
    activity,
    "选择弹窗类型",
    list,
    null,
    onItemSelected,
)  {
    override fun getItemText(item: String): String {
        return item
    }
}
