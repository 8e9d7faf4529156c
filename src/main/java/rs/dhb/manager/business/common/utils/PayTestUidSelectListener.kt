/*
 * Stores the chosen option's valueUp through DebugToolKit.setPayTestUid, confirms with a toast
 * that shows the option's text rather than the raw value, then closes the list popup.
 */
package rs.dhb.manager.business.common.utils

import com.rs.dhb.tools.okhttp.response.DHBOptionModel
import com.rsung.dhbplugin.util.PhoneDialer
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

/**
 * 选择testUID回调
 */
internal object PayTestUidSelectListener : Function2<DHBListSelectSinglePopup<DHBOptionModel>, DHBOptionModel, Unit> {
    override fun invoke(popup: DHBListSelectSinglePopup<DHBOptionModel>, selectedOption: DHBOptionModel) {
        // Throws NullPointerException if the option has no valueUp, before anything is stored.
        val testUid = selectedOption.valueUp!!
        DebugToolKit.setPayTestUid(testUid)
        PhoneDialer.showToast("testUID已设置为: ${selectedOption.text}")
        popup.dismiss()
    }
}
