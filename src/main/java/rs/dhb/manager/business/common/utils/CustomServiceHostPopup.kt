/*
 * Single-choice list popup titled for picking a service to configure. It shows each string
 * unchanged and hands the chosen one to the callback supplied by its creator.
 */
package rs.dhb.manager.business.common.utils

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

/***
 * 选择要设置的服务的弹窗
 */
@SuppressLint("ViewConstructor")
class CustomServiceHostPopup internal constructor(
    private val activity: FragmentActivity,
    private val list: List<String>,
    onItemSelected: (DHBListSelectSinglePopup<String>, String) -> Unit
) : DHBListSelectSinglePopup<String>(
    activity,
    "选择要设置的服务",
    list,
    null,
    onItemSelected,
)  {
    override fun getItemText(item: String): String {
        return item
    }
}
