package store.inbound

import com.google.gson.Gson
import com.rs.dhb.base.app.AppConfig
import com.rsung.dhbplugin.utils.PreferenceUtil
import data.dhb.db.InboundAddGoodsRequest

/** The stock orders being made, one per kind (data.dhb.db.BizType), kept (saved) until sent. */
object InboundRepository {
    private val requests = HashMap<String, InboundAddGoodsRequest>()

    /** Reads the saved order of [bizType]. */
    @Synchronized
    fun prepare(bizType: String) {
        val saved = PreferenceUtil.getString(AppConfig.appContext, "inbound_request_$bizType")
        requests[bizType] = saved?.let { Gson().fromJson(it, InboundAddGoodsRequest::class.java) } ?: InboundAddGoodsRequest()
    }

    @Synchronized
    fun getRequest(bizType: String): InboundAddGoodsRequest = requests.getOrPut(bizType) { InboundAddGoodsRequest() }
}
