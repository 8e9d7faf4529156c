package rs.dhb.manager.home.model

import java.io.Serializable
import rs.dhb.manager.basemodel.BaseData

/** A page of the seller's staff, as the staff list action answers it. */
class MOnLineStaffDataModel {
    var data: MOnLineStaffData? = null

    class MOnLineStaffData : BaseData() {
        var listsData: List<MOnLineStaffItemModel> = emptyList()
    }
}

/** One staff member; the staff choice hands the chosen one back whole. */
class MOnLineStaffItemModel : Serializable {
    var staff_id: String? = null
    var staff_name: String? = null
    var mobile: String? = null
}
