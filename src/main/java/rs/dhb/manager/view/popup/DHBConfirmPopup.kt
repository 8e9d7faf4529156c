/*
 * A centred confirm popup set up through a mutable Builder: the caller fills in texts and click
 * handlers, calls build(), then showConfirmPopup(), which hands the view to XPopup. onCreate
 * copies the texts into the views once, while the click handlers are read from the Builder on each
 * click.
 */
package rs.dhb.manager.view.popup

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.rs.dhb.R

/**
 * A message in the middle of the screen with a confirm button and, when [Builder.cancelText] is
 * set, a cancel button; a button without its click handler closes the popup.
 */
class DHBConfirmPopup private constructor(private val builder: Builder) : CenterPopupView(builder.activity) {

    class Builder(val activity: FragmentActivity) {
        var title: String? = null
        var content: String? = null
        var confirmText: String? = null
        var cancelText: String? = null
        var confirmClick: ((DHBConfirmPopup) -> Unit)? = null
        var cancelClick: ((DHBConfirmPopup) -> Unit)? = null

        fun build(): DHBConfirmPopup = DHBConfirmPopup(this)
    }

    override fun getImplLayoutId(): Int = R.layout.popup_dhb_dialog

    override fun onCreate() {
        findViewById<TextView>(R.id.popupTitle).text = builder.title
        findViewById<TextView>(R.id.popupContent).text = builder.content
        val cancel = findViewById<TextView>(R.id.popupCancel)
        // Only a null cancelText hides the cancel button, so the popup then offers the confirm
        // button alone.
        cancel.visibility = if (builder.cancelText == null) View.GONE else View.VISIBLE
        cancel.text = builder.cancelText
        // When a handler is set it runs in place of dismiss, because invoke returns Unit and the
        // elvis never falls through, so the handler must close the popup itself if it should
        // close.
        cancel.setOnClickListener { builder.cancelClick?.invoke(this) ?: dismiss() }
        val confirm = findViewById<TextView>(R.id.popupConfirm)
        // Without confirmText the text from the layout stays on the button.
        builder.confirmText?.let { confirm.text = it }
        confirm.setOnClickListener { builder.confirmClick?.invoke(this) ?: dismiss() }
    }

    fun showConfirmPopup() {
        XPopup.Builder(context).build(this).show()
    }
}
