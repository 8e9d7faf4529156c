/*
 * Cancel-button callback for DHBConfirmPopup: it shows a toast and then dismisses the popup it
 * receives. CANCEL_ACTION is one shared instance without state.
 */
package rs.dhb.manager.business.common.utils

import com.rsung.dhbplugin.util.PhoneDialer
import rs.dhb.manager.view.popup.DHBConfirmPopup

internal class ConfirmCancelAction : (DHBConfirmPopup) -> Unit {
    override fun invoke(popup: DHBConfirmPopup) {
        onCancelClicked(popup)
    }

    fun onCancelClicked(popup: DHBConfirmPopup) {
        PhoneDialer.showToast("点击了取消按钮")
        popup.dismiss()
    }

    companion object {
        val CANCEL_ACTION = ConfirmCancelAction()
    }
}
