package rs.dhb.manager.business.inboundOrder.fragment

import data.dhb.db.BizType
import rs.dhb.manager.business.inboundOrder.activity.MInboundAddAndConfirmActivity

/** Confirming a stock-in or stock-out order whose goods were chosen: the goods table and the filter of its kind. */
internal class MInboundConfirmFragment(host: MInboundAddAndConfirmActivity.HostContract) : MInboundAddFragment(host) {
    override fun heading() = (if (host.getBizType() == BizType.INBOUND) "确认入库" else "确认出库") + "\n商品: " + host.request.table_result
}
