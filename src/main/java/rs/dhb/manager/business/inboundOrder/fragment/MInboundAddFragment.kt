/*
 * Shows a stock order's goods filter as plain text in a padded TextView. The filter comes from the
 * host's loadFilterModel, subscribed in onViewCreated and tied to the view lifecycle. heading is
 * the hook that MInboundConfirmFragment overrides to change the first line.
 */
package rs.dhb.manager.business.inboundOrder.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.rs.dhb.tools.okhttp.bindLifecycle
import com.rs.dhb.tools.okhttp.response.InboundAddFilterModel
import com.rsung.dhbplugin.util.PhoneDialer
import data.dhb.db.BizType
import rs.dhb.manager.business.inboundOrder.activity.MInboundAddAndConfirmActivity

/** Adding goods to a stock-in or stock-out order: shows the goods filter of its kind. */
internal open class MInboundAddFragment(protected val host: MInboundAddAndConfirmActivity.HostContract) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { setPadding(32, 32, 32, 32) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An error shows its message as a toast and leaves the text unset.
        host.loadFilterModel().bindLifecycle(viewLifecycleOwner)
            .subscribe({ (view as TextView).text = text(it) }, { PhoneDialer.showToast(it.message) })
    }

    protected open fun heading() = if (host.getBizType() == BizType.INBOUND) "添加入库商品" else "添加出库商品"

    /**
     * Missing warehouses or types give empty lists. Names are joined with 、, so warehouses named A
     * and B give "A、B".
     */
    private fun text(filter: InboundAddFilterModel) = "${heading()}\n仓库: " + filter.warehouses.orEmpty().joinToString("、") { it.text } +
        "\n类型: " + filter.types.orEmpty().joinToString("、") { it.text }
}
