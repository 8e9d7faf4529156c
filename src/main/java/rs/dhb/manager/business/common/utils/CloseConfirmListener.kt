/*
 * A stateless confirm-button callback, shared as a single object, that only dismisses the popup
 * passed to it.
 */
package rs.dhb.manager.business.common.utils

import rs.dhb.manager.view.popup.DHBConfirmPopup

/**
 * 确认后直接关闭
 */
internal object CloseConfirmListener : Function1<DHBConfirmPopup, Unit> {
    override fun invoke(popup: DHBConfirmPopup) {
        popup.dismiss()
    }
}
