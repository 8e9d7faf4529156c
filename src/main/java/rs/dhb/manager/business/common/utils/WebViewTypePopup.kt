/*
 * A single-choice list popup titled "WebView类型切换" that labels each DHBOptionModel by its text and
 * starts with the given option selected. It passes the pick to WebViewTypeSelectListener, which
 * turns X5 WebView on or off.
 */
package rs.dhb.manager.business.common.utils

import androidx.fragment.app.FragmentActivity
import com.rs.dhb.tools.okhttp.response.DHBOptionModel
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

/**
 * WebView类型选择Popup
 */
internal class WebViewTypePopup(
    private val activity: FragmentActivity,
    private val list: ArrayList<DHBOptionModel>,
    select: DHBOptionModel,
    selectListener: WebViewTypeSelectListener,
) : DHBListSelectSinglePopup<DHBOptionModel>(activity, "WebView类型切换", list, select, selectListener) {
    override fun getItemText(item: DHBOptionModel): String {
        return item.text
    }
}
