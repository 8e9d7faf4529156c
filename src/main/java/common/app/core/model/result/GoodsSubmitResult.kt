package common.app.core.model.result

/** The answer to sending goods to a customer's cart: how many goods lines the cart holds now. */
class GoodsSubmitResult {
    var data: Data? = null

    class Data {
        var cart_count = 0
    }
}
