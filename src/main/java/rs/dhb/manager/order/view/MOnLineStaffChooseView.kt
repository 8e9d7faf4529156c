package rs.dhb.manager.order.view

import rs.dhb.manager.home.model.MOnLineStaffDataModel

/** What the staff list presenter reports to its screen. */
interface MOnLineStaffChooseView {
    fun staffListSuccess(data: MOnLineStaffDataModel.MOnLineStaffData)

    fun staffListFail(reason: Any?)
}
