/*
 * Handles a print-count pick: it closes the popup, stores the pair's Int as printNum and shows the
 * pair's String. For example, the pair (2, label) stores 2.
 */
package rs.dhb.manager.business.print.activity

import kotlin.Pair

import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

class PrintNumSelectListener(private val activity: MPrintTemplateEditActivity) :
    (DHBListSelectSinglePopup<Pair<Int, String>>, Pair<Int, String>) -> Unit {

    // 选择打印份数
    override fun invoke(popup: DHBListSelectSinglePopup<Pair<Int, String>>, item: Pair<Int, String>) {
        popup.dismiss()
        activity.viewModel.getTemplate()!!.printNum = item.first
        activity.printNumText.text = item.second
    }
}
