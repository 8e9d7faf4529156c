/*
 * Single-choice popup over pairs of a count and a label. It shows only the label and sends the
 * whole chosen pair to PrintNumSelectListener.
 */
package rs.dhb.manager.business.print.activity

import android.app.Activity

import kotlin.Pair

import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

class PrintNumberSelectPopup(
    activity: Activity,
    title: String,
    list: List<Pair<Int, String>>?,
    selected: Pair<Int, String>?,
    listener: PrintNumSelectListener
) :
    DHBListSelectSinglePopup<Pair<Int, String>>(activity, title, list, selected, listener) {

    override fun getItemText(item: Pair<Int, String>): String {
        return item.second
    }

}
