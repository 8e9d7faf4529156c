/*
 * Binds detail field columns so that each text view takes weight 1 in a LinearLayout parent and is
 * aligned by the constructor's gravity, which defaults to END.
 */
package rs.dhb.manager.business.common.adapter

import android.view.Gravity
import android.widget.LinearLayout
import rs.dhb.manager.business.outstock.adapter.NestedColumnsAdapter

class MDetailFieldsAdapter(gravity: Int = Gravity.END) : NestedColumnsAdapter() {


    val gravity: Int = gravity

    override fun convertWithBinding(
        binding: Binding,
        item: IColumnModel
    ) {
        super.convertWithBinding(binding, item)
        (binding.textView.layoutParams as? LinearLayout.LayoutParams)?.apply {


            weight = 1f

        }





        binding.textView.apply {
            // The qualified this reads the adapter's gravity field rather than the TextView's own
            // gravity property.
            gravity = this@MDetailFieldsAdapter.gravity
        }

    }

    override fun getSplitChar(): String {
        return ""
    }
}
