/*
 * Confirm callback for DHBSingleLimitInputPopup that closes the popup and then toasts the entered
 * text. INPUT_ACTION is a shared instance without fields, passed in by CommonPopupTypeHandler.
 */
package rs.dhb.manager.business.common.utils

import com.rsung.dhbplugin.util.PhoneDialer
import rs.dhb.manager.view.popup.DHBSingleLimitInputPopup

internal class InputAction : (DHBSingleLimitInputPopup, String) -> Unit {
    override fun invoke(innerPopup: DHBSingleLimitInputPopup, inputText: String) {
        onInputConfirmed(innerPopup, inputText)
    }

    fun onInputConfirmed(innerPopup: DHBSingleLimitInputPopup, inputText: String) {
        innerPopup.dismiss()
        PhoneDialer.showToast("输入内容: $inputText")
    }

    companion object {
        val INPUT_ACTION = InputAction()
    }
}
