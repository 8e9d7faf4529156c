/*
 * Binds print templates to rows that show the name and a paper-and-count line. The default
 * template's name is wrapped in the print_default_name format. Taps on the check icon reach the
 * adapter's child-click listener, registered in init. The check's state only mirrors isSelected.
 */
package rs.dhb.manager.business.print.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rs.dhb.R
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse.PrintTemplateModel

/** The templates of a print category: name, paper and count; the check marks the one in use. */
class PrintTemplateAdapter : BaseQuickAdapter<PrintTemplateModel<String>, BaseViewHolder>(R.layout.item_print_template) {
    init {
        addChildClickViewIds(R.id.ivCheckTemplate)
    }

    override fun convert(holder: BaseViewHolder, item: PrintTemplateModel<String>) {
        holder.setText(R.id.tvTemplateName, if (item.isDefault) context.getString(R.string.print_default_name, item.name) else item.name)
        holder.setText(R.id.tvTemplateInfo, context.getString(R.string.print_template_info, item.paperType, item.printNum))
        holder.getView<android.view.View>(R.id.ivCheckTemplate).isSelected = item.isSelected
    }
}
