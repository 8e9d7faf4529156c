/*
 * A single-choice list popup titled "小程序环境切换" that labels each DHBOptionModel by its text and
 * starts with the given option selected. It hands the pick to MiniProgramEnvSwitchListener, which
 * applies it through WeChatPayManager.
 */
package rs.dhb.manager.business.common.utils

import androidx.fragment.app.FragmentActivity
import com.rs.dhb.tools.okhttp.response.DHBOptionModel
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

/**
 * 切换小程序环境
 */
internal class MiniProgramTypePopup(
    private val activity: FragmentActivity,
    private val list: ArrayList<DHBOptionModel>,
    select: DHBOptionModel,
    selectListener: MiniProgramEnvSwitchListener,
) : DHBListSelectSinglePopup<DHBOptionModel>(activity, "小程序环境切换", list, select, selectListener) {
    override fun getItemText(item: DHBOptionModel): String {
        return item.text
    }
}
