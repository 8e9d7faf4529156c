/*
 * Binds shipment detail field columns as weighted, gravity-aligned text, but turns the item with
 * field code "attachment" into a clickable arrow with its text cleared, and forwards taps on it to
 * onAttachmentClick.
 */
package rs.dhb.manager.business.common.adapter

import android.view.Gravity
import android.widget.LinearLayout
import com.rs.dhb.R
import rs.dhb.manager.business.outstock.adapter.NestedColumnsAdapter

class MShipDetailFieldsAdapter(gravity: Int = Gravity.END) : NestedColumnsAdapter() {


    val gravity: Int = gravity


    /**
     * Read when the tap happens, so it can be set or replaced after binding, and taps do nothing
     * while it is null.
     */
    var onAttachmentClick: (() -> Unit)? = null

    override fun convertWithBinding(
        binding: Binding,
        item: IColumnModel
    ) {
        super.convertWithBinding(binding, item)
        (binding.textView.layoutParams as? LinearLayout.LayoutParams)?.apply {
            weight = 1f

        }


        binding.textView.apply {
            gravity = this@MShipDetailFieldsAdapter.gravity
        }

        if ("attachment" == item.fieldCode()) {
            binding.textView.text = ""
            binding.textView
                .setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.view_arrow,
                    0
                )
            binding.textView.setOnClickListener {
                onAttachmentClick?.invoke()
            }
        } else {
            // Removes any arrow and click handler that this binding may still carry from an
            // earlier attachment item.
            binding.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.textView.setOnClickListener(null)
        }

    }

    override fun getSplitChar(): String {
        return ""
    }
}
