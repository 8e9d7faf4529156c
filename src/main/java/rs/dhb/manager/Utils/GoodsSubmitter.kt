/*
 * Builds one cart-submit request from an MGoodsRequest, posts it through RSungNet and hands the
 * parsed answer or the failure reason to the request's listener. The customer is read from the
 * nearest Activity behind the request's context. Only the online cart and goods search screens
 * supply one; from any other screen client_id goes as null. handleResult is a separate step that
 * the caller runs with the success result to show the cart count.
 */
package rs.dhb.manager.Utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.rs.dhb.base.app.AppConfig
import com.rs.dhb.config.C
import com.rs.dhb.goods.model.NOptionsResult.NOptions
import com.rs.dhb.tools.net.RSungNet
import com.rsung.dhbplugin.json.JsonParams
import com.rsung.dhbplugin.net.NetworkCallback
import com.rsung.dhbplugin.ui.ToastUtil
import com.rsung.dhbplugin.view.LoadingDialog
import common.app.core.model.result.GoodsSubmitResult
import rs.dhb.manager.goods.model.MGoodsRequest
import rs.dhb.manager.order.activity.MOnLineCartActivity
import rs.dhb.manager.order.activity.MOnLineGoodsSearchActivity

/** Sends the chosen specs of a goods to the cart of the customer the seller orders for (the customer of the request's screen). */
class GoodsSubmitter {
    fun submit(request: MGoodsRequest) {
        if (request.isShowLoading) LoadingDialog.show(request.context, "")
        // Each chosen spec becomes one goods entry. units is filled only for NOptions items and is
        // null for any other kind of item.
        val goods = request.goodsItems.map {
            hashMapOf("goods_id" to it.goods_id, "price_id" to it.price_id, "number" to it.number, "units" to (it as? NOptions)?.units)
        }
        // Walks the ContextWrapper chain from the request's context up to the first Activity. The
        // sequence ends at a context that is not a wrapper, which gives null.
        val activity = generateSequence(request.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity }
        val custom = (activity as? MOnLineCartActivity)?.getCurrentCustom() ?: (activity as? MOnLineGoodsSearchActivity)?.getCurrentCustom()
        // cart_add is sent as "T" or "F" from isCartAdd.
        val data = hashMapOf("skey" to AppConfig.skey, "client_id" to custom?.client_id, "cart_add" to if (request.isCartAdd) "T" else "F", "goods" to goods)
        RSungNet.doPostWithHandleError(request.context, object : NetworkCallback {
            override fun networkSuccess(requestCode: Int, result: Any?) {
                // A null parse result is replaced by an empty GoodsSubmitResult, so onSuccess
                // never receives null.
                request.listener?.onSuccess(JsonParams.fromJson(result.toString(), GoodsSubmitResult::class.java) as GoodsSubmitResult? ?: GoodsSubmitResult())
            }

            override fun networkFailure(requestCode: Int, reason: Any?) {
                request.listener?.onFailure(reason)
            }
        }, C.BaseUrl, 2062, hashMapOf("c" to "Admin/AdminCartGoods", "a" to "submitCartGoods", "val" to data))
    }

    /** Tells the seller the cart took the goods. */
    fun handleResult(request: MGoodsRequest, result: GoodsSubmitResult) {
        // A missing data or cart_count shows as 0 in the toast.
        ToastUtil.show(request.context, "已加入购物车，共${result.data?.cart_count ?: 0}种商品")
    }
}
