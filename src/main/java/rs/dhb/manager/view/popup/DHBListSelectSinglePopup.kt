package rs.dhb.manager.view.popup

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.rs.dhb.R

/**
 * A list popup at the bottom of the screen: a title and one row per item ([getItemText]), the
 * [selected] one marked; choosing a row hands the popup and the item to [listener].
 */
abstract class DHBListSelectSinglePopup<T>(
    context: Context,
    private val title: String,
    private val list: List<T>?,
    private val selected: T? = null,
    private val listener: (DHBListSelectSinglePopup<T>, T) -> Unit,
) : BottomPopupView(context) {

    abstract fun getItemText(item: T): String

    override fun getImplLayoutId(): Int = R.layout.popup_dhb_list

    override fun onCreate() {
        findViewById<TextView>(R.id.popupTitle).text = title
        val rows = findViewById<LinearLayout>(R.id.popupList)
        list?.forEach { item ->
            val row = TextView(context)
            row.text = getItemText(item)
            row.textSize = 15f
            row.setPadding(40, 28, 40, 28)
            row.setTextColor(ContextCompat.getColor(context, if (item == selected) R.color.title_bg else R.color.com_black))
            row.setOnClickListener { listener(this, item) }
            rows.addView(row)
        }
    }

    fun showListPopup() {
        XPopup.Builder(context).build(this).show()
    }
}
