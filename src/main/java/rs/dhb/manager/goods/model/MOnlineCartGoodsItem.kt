package rs.dhb.manager.goods.model

import java.io.Serializable

/** One spec of a goods in the customer's cart, as the seller's online order holds it. */
class MOnlineCartGoodsItem : Serializable {
    var goods_id: String? = null
    var price_id: String? = null
    var options_id: String? = null
    var goods_name: String? = null
    var options_name: String? = null
    var number: String? = null
    var units: String? = null
    var whole_price: String? = null
}

/** The customer's cart as the server answers it. */
class MOnlineCartListResult {
    var data: List<MOnlineCartGoodsItem>? = null
}
