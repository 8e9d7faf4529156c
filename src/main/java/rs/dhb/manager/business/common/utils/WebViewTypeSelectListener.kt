/*
 * Turns the chosen option into an X5 WebView flag for DebugToolKit, confirms the change with a
 * toast that names the option, then closes the list popup.
 */
package rs.dhb.manager.business.common.utils

import com.rs.dhb.tools.okhttp.response.DHBOptionModel
import com.rsung.dhbplugin.util.PhoneDialer
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

/**
 * WebView类型选择回调
 */
internal object WebViewTypeSelectListener : Function2<DHBListSelectSinglePopup<DHBOptionModel>, DHBOptionModel, Unit> {
    override fun invoke(popup: DHBListSelectSinglePopup<DHBOptionModel>, selectedOption: DHBOptionModel) {
        // parseBoolean gives true only for "true" in any letter case, so values such as "1" or
        // "yes" turn X5 off; a null valueUp throws before this point.
        val useX5 = java.lang.Boolean.parseBoolean(selectedOption.valueUp!!)
        DebugToolKit.setX5WebViewEnabled(useX5)
        
        val typeName = selectedOption.text
        PhoneDialer.showToast("WebView类型已切换为: $typeName")
        popup.dismiss()
    }
}
