/*
 * Single-choice popup of paper-spec strings that shows each string as it is and sends the pick to
 * PaperTypeSelectListener.
 */
package rs.dhb.manager.business.print.activity

import android.app.Activity

import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

class PaperSpecSelectPopup(
    activity: Activity,
    title: String,
    list: List<String>?,
    selected: String?,
    listener: PaperTypeSelectListener
) :
    DHBListSelectSinglePopup<String>(activity, title, list, selected, listener) {

    override fun getItemText(item: String): String {
        return item
    }

}
