/*
 * A centred one-line input popup that reuses the confirm popup's layout. onCreate hides the
 * message, shows the input field, caps its length and picks its keyboard type, and makes cancel
 * close the popup. Confirm does not close the popup; the callback gets the popup and decides.
 */
package rs.dhb.manager.view.popup

import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.rs.dhb.R

/**
 * One line of input, at most [ofLimit] characters (digits only when [isNumberInput], or the given
 * [inputType]); confirming hands the popup and the trimmed text to [onConfirmClick].
 */
class DHBSingleLimitInputPopup(
    activity: FragmentActivity,
    private val title: String,
    private val isNumberInput: Boolean,
    private val inputType: Int?,
    private val hintText: String,
    private val ofLimit: Int,
    private val onConfirmClick: (DHBSingleLimitInputPopup, String) -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.popup_dhb_dialog

    override fun onCreate() {
        findViewById<TextView>(R.id.popupTitle).text = title
        findViewById<View>(R.id.popupContent).visibility = View.GONE
        val input = findViewById<EditText>(R.id.popupInput)
        input.visibility = View.VISIBLE
        input.hint = hintText
        // LengthFilter caps both typed and pasted text, e.g. with ofLimit 6 a seventh character is
        // refused.
        input.filters = arrayOf(InputFilter.LengthFilter(ofLimit))
        // An explicit inputType wins over isNumberInput; only when inputType is null does the flag
        // choose between number and plain text.
        input.inputType = inputType ?: if (isNumberInput) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
        findViewById<View>(R.id.popupCancel).setOnClickListener { dismiss() }
        // The text is trimmed before it is handed on, so spaces typed around a value never reach
        // the callback.
        findViewById<View>(R.id.popupConfirm).setOnClickListener { onConfirmClick(this, input.text.toString().trim()) }
    }

    fun showInputPopup() {
        XPopup.Builder(context).build(this).show()
    }
}
