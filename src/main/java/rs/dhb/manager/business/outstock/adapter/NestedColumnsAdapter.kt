package rs.dhb.manager.business.outstock.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rs.dhb.R

/** The columns of a record, one row each: its name, the split character, and its value. */
open class NestedColumnsAdapter : BaseQuickAdapter<NestedColumnsAdapter.IColumnModel, BaseViewHolder>(R.layout.item_nested_column) {

    /** One column of a record. */
    interface IColumnModel {
        fun fieldName(): String?
        fun fieldValue(): String?
        fun fieldCode(): String? = null
        fun fieldBold(): Boolean? = null
    }

    /** A column as a plain value. */
    data class Column(val name: String?, val value: String?, val code: String? = null, val bold: Boolean? = null) : IColumnModel {
        override fun fieldName() = name
        override fun fieldValue() = value
        override fun fieldCode() = code
        override fun fieldBold() = bold
    }

    /** The row's views: the name, and the value's text view. */
    class Binding(val labelView: TextView, val textView: TextView)

    override fun convert(holder: BaseViewHolder, item: IColumnModel) {
        convertWithBinding(Binding(holder.getView(R.id.column_label), holder.getView(R.id.column_value)), item)
    }

    open fun convertWithBinding(binding: Binding, item: IColumnModel) {
        binding.labelView.text = item.fieldName().orEmpty() + getSplitChar()
        binding.textView.text = item.fieldValue()
    }

    open fun getSplitChar(): String = "："
}
