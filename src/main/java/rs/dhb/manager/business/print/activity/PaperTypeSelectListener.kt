/*
 * Handles a paper-spec pick: it closes the popup, stores the string as the edited template's
 * paperType and shows it in the paper-type label.
 */
package rs.dhb.manager.business.print.activity

import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

class PaperTypeSelectListener(private val activity: MPrintTemplateEditActivity) :
    (DHBListSelectSinglePopup<String>, String) -> Unit {

    /**选择纸张规格 */
    override fun invoke(popup: DHBListSelectSinglePopup<String>, item: String) {
        popup.dismiss()
        activity.viewModel.getTemplate()!!.paperType = item
        activity.paperTypeText.text = item
    }
}
