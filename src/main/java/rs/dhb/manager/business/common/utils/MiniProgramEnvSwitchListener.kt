/*
 * Handles a pick in the mini program environment list by passing the chosen option's valueUp,
 * parsed as an Int, to WeChatPayManager.switchEnv.
 */
package rs.dhb.manager.business.common.utils

import com.rs.dhb.pay.wechat.WeChatPayManager
import com.rs.dhb.tools.okhttp.response.DHBOptionModel
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

/**
 * 环境切换回调
 */
internal object MiniProgramEnvSwitchListener : Function2<DHBListSelectSinglePopup<DHBOptionModel>, DHBOptionModel, Unit> {
    override fun invoke(popup: DHBListSelectSinglePopup<DHBOptionModel>, selectedOption: DHBOptionModel) {
        // A null valueUp throws NullPointerException, and a non-numeric one throws
        // NumberFormatException.
        WeChatPayManager.switchEnv(selectedOption.valueUp!!.toInt())
    }
}
