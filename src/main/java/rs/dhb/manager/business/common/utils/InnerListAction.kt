/*
 * Item callback for the sample list popup: it closes that popup first and then toasts the chosen
 * text. INNER_LIST_ACTION is one shared instance without fields, used by CommonPopupTypeHandler.
 */
package rs.dhb.manager.business.common.utils

import com.rsung.dhbplugin.util.PhoneDialer
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

internal class InnerListAction : (DHBListSelectSinglePopup<String>, String) -> Unit {
    override fun invoke(innerPopup: DHBListSelectSinglePopup<String>, item: String) {
        onInnerItemSelected(innerPopup, item)
    }

    fun onInnerItemSelected(innerPopup: DHBListSelectSinglePopup<String>, item: String) {
        innerPopup.dismiss()
        PhoneDialer.showToast("选择了: $item")
    }

    companion object {
        val INNER_LIST_ACTION = InnerListAction()
    }
}
