/*
 * Binds field columns, coloring each text dark when its item reports fieldBold and grey otherwise.
 */
package rs.dhb.manager.business.common.adapter

import com.rs.dhb.R
import com.rs.dhb.base.app.AppConfig
import rs.dhb.manager.business.outstock.adapter.NestedColumnsAdapter

class MFieldsAdapterBold : NestedColumnsAdapter() {
    override fun convertWithBinding(
        binding: Binding,
        item: IColumnModel
    ) {
        super.convertWithBinding(binding, item)

        // A null fieldBold fails the == true check, so it is shown grey, the same as false.
        binding.textView.setTextColor(
            AppConfig.appContext.resources.getColor(
                if (item.fieldBold() == true) R.color.color_333333 else R.color.color_999999
            )
        )

    }

}
