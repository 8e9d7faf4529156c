/*
 * Confirm-button callback for DHBConfirmPopup: it shows a toast and then dismisses the popup it
 * receives. CONFIRM_ACTION is one shared instance without state.
 */
package rs.dhb.manager.business.common.utils

import com.rsung.dhbplugin.util.PhoneDialer
import rs.dhb.manager.view.popup.DHBConfirmPopup

internal class ConfirmOkAction : (DHBConfirmPopup) -> Unit {
    override fun invoke(popup: DHBConfirmPopup) {
        onConfirmClicked(popup)
    }

    fun onConfirmClicked(popup: DHBConfirmPopup) {
        PhoneDialer.showToast("点击了确定按钮")
        popup.dismiss()
    }

    companion object {
        val CONFIRM_ACTION = ConfirmOkAction()
    }
}
