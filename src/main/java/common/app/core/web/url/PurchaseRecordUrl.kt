package common.app.core.web.url

import com.rs.dhb.config.C

/** The web page of a customer's purchases of a goods. */
class PurchaseRecordUrl {
    companion object {
        fun build(clientId: String?, goodsId: String?): String =
            "${C.H5Url}/purchaseRecord?client_id=${clientId ?: ""}&goods_id=${goodsId ?: ""}"
    }
}
