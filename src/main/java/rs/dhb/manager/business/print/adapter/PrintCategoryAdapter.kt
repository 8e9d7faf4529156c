/*
 * Binds print categories to item_print_category rows, showing each printObject. The mark follows
 * the model's isSelected flag, so the caller changes that flag and notifies the adapter to move
 * it.
 */
package rs.dhb.manager.business.print.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rs.dhb.R
import com.rs.dhb.tools.okhttp.response.PrintCategoryResponse.PrintCategoryModel

/** The print categories; the selected one is marked. */
class PrintCategoryAdapter : BaseQuickAdapter<PrintCategoryModel, BaseViewHolder>(R.layout.item_print_category) {
    override fun convert(holder: BaseViewHolder, item: PrintCategoryModel) {
        holder.setText(R.id.tvCategory, item.printObject)
        holder.itemView.isSelected = item.isSelected
    }
}
