/*
 * Posts a client-detail lookup for one base client ID, and a new QueryCallback turns the reply
 * into an online-cart launch or a toast.
 */
package app.client.query

import android.app.Activity
import com.rs.dhb.base.app.AppConfig
import com.rs.dhb.config.C
import com.rs.dhb.tools.net.RSungNet

/**
 * ClientQuery / 客户查询
 */
object ClientQuery {
    fun queryClientInfo(activity: Activity, baseClientId: String) {
        val data = HashMap<String, Any>().apply {
            put("skey", AppConfig.skey)
            put("base_client_id", baseClientId)
        }

        // The payload map is nested under "val", beside the fixed "c" and "a" entries.
        val params = HashMap<String, Any>().apply {
            put("c", "ClientManager")
            put("a", "getClientContent")
            put("val", data)
        }

        // The reply reaches the callback under request code 1002.
        RSungNet.doPostNoHandleError(
            activity,
            QueryCallback(activity),
            C.BaseUrl,
            1002,
            params
        )
    }
}
