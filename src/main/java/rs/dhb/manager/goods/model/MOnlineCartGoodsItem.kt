package rs.dhb.manager.goods.model

import com.rs.dhb.goods.model.AbsGoodsOptionModel
import java.io.Serializable

/** A goods spec as the seller's online order lists it: a line of the customer's cart, or a goods found to add. */
class MOnlineCartGoodsItem : AbsGoodsOptionModel(), Serializable {
    var options_id: String? = null
    var goods_name: String? = null
    var options_name: String? = null
    var units: String? = null
    var whole_price: String? = null
}

/** The customer's cart, or the goods found, as the server answers them. */
class MOnlineCartListResult {
    var data: List<MOnlineCartGoodsItem>? = null
}
