package rs.dhb.manager.Utils

import android.widget.TextView

/** Shows a goods' name, with its translated name after it when it has one. */
class GoodsNameFormatter {
    companion object {
        fun setName(view: TextView, translation: String?, goodsName: String?) {
            view.text = if (translation.isNullOrEmpty()) goodsName else "$goodsName（$translation）"
        }
    }
}
