package rs.dhb.manager.order.activity

import com.rs.dhb.base.activity.DHBActivity
import rs.dhb.manager.home.model.CommonMCustom

/** The seller's goods by category for a customer's order; no job opens it here, so it holds only its customer. */
class MOnLineCategoryActivity : DHBActivity() {
    fun getCurrentCustom(): CommonMCustom? = intent.getSerializableExtra("custom") as CommonMCustom?
}
