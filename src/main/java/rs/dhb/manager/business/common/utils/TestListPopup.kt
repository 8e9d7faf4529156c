/*
 * Single-choice list popup with a fixed title, used for the sample list. It shows each string
 * unchanged, and its constructor requires the callback to be an InnerListAction.
 */
package rs.dhb.manager.business.common.utils

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

/**
 * 测试列表选择弹窗类
 */
@SuppressLint("ViewConstructor")
class TestListPopup internal constructor(
    private val activity: FragmentActivity,
    private val list: List<String>,
    onItemSelected: InnerListAction
) : DHBListSelectSinglePopup<String>(
    activity,
    "测试列表选择",
    list,
    null,
    onItemSelected,
)  {
    override fun getItemText(item: String): String {
        return item
    }
}
