package rs.dhb.manager.Utils

import com.rs.dhb.base.app.AppConfig
import com.rsung.dhbplugin.utils.PreferenceUtil

/** What the signed-in staff may do in the seller's modules. */
class ModuleItemHelper {
    companion object {
        /** Adding and changing is for a signed-in manager: the session key is the saved manager key (p_mskey). */
        @JvmStatic
        fun hasEditPermission(): Boolean =
            AppConfig.skey != null && AppConfig.skey == PreferenceUtil.getString(AppConfig.appContext, "p_mskey")
    }
}
