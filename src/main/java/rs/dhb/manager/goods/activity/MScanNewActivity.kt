package rs.dhb.manager.goods.activity

import com.rs.dhb.base.activity.DHBActivity
import rs.dhb.manager.home.model.CommonMCustom

/** The seller's goods scan for a customer's order; no job opens it here, so it holds only its customer. */
class MScanNewActivity : DHBActivity() {
    fun getCurrentCustom(): CommonMCustom? = intent.getSerializableExtra("custom") as CommonMCustom?
}
