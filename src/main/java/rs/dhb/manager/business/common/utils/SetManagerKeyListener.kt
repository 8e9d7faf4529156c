/*
 * Takes the text from a single-input popup as the manager-side mskey and saves it in preferences
 * under "p_mskey". It then shows a toast and closes the popup.
 */
package rs.dhb.manager.business.common.utils

import androidx.fragment.app.FragmentActivity
import com.rs.dhb.base.app.AppConfig
import com.rsung.dhbplugin.util.PhoneDialer
import com.rsung.dhbplugin.utils.PreferenceUtil
import rs.dhb.manager.view.popup.DHBSingleLimitInputPopup

/**
 * 保存输入的管理端mskey
 */
internal class SetManagerKeyListener(
    private val activity: FragmentActivity
) : Function2<DHBSingleLimitInputPopup, String, Unit> {
    override fun invoke(popup: DHBSingleLimitInputPopup, input: String) {
        AppConfig.skey = input
        // There is no non-empty check here, so an empty input is saved as well.
        PreferenceUtil.setString(activity, "p_mskey", input)
        PhoneDialer.showToast("管理端mskey已更新")
        popup.dismiss()
    }
}
