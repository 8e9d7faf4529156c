/*
 * Opens the option-picking popups that add or edit goods in the manager's online cart.
 * showGoodsOptions (for a goods model) and showCartOptions (for existing cart lines) both show a
 * loading dialog, then zip a legacy POST request with a last-purchase lookup, so a popup opens
 * only after both have returned. A multi-option result is parsed on an io thread, and each
 * second-level option has the goods' unit settings copied onto it before a full-screen multi
 * dialog opens. A single result gets the same copying and opens an XPopup single dialog. The cart
 * items, result callback and dismiss listener are held as fields and read when later requests and
 * dialogs are built.
 */
package rs.dhb.manager.Utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.c.i
import com.lxj.xpopup.core.BasePopupView
import com.rs.dhb.R
import com.rs.dhb.base.app.AppConfig
import com.rs.dhb.base.callback.DialogCallback
import com.rs.dhb.config.C
import com.rs.dhb.config.ConfigHelper
import com.rs.dhb.goods.model.AbsGoodsOptionModel
import com.rs.dhb.goods.model.GoodsOrder
import com.rs.dhb.goods.model.GroupGoodsItem
import com.rs.dhb.goods.model.MultiUnitsBean
import com.rs.dhb.goods.model.NOptionsResult.NOptions
import com.rs.dhb.goods.model.NOptionsResult
import com.rs.dhb.tools.net.RSungNet
import com.rs.dhb.tools.okhttp.RequestExecutor
import com.rs.dhb.tools.okhttp.response.LastPurchaseRecordResp
import com.rsung.dhbplugin.json.JsonParams
import com.rsung.dhbplugin.net.NetworkCallback
import com.rsung.dhbplugin.util.PhoneDialer
import com.rsung.dhbplugin.view.LoadingDialog

import common.network.api.http.retrofit.service.client.ApiManager

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.Pair

import rs.dhb.manager.dialog.MOnLineGoodsMulteDialog
import rs.dhb.manager.dialog.MOnLineGoodsMulteUpdatePriceDialog
import rs.dhb.manager.dialog.MOnLineGoodsSingleDialog
import rs.dhb.manager.goods.activity.MScanNewActivity
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem
import rs.dhb.manager.goods.model.MPriceResult
import rs.dhb.manager.home.model.CommonMCustom
import rs.dhb.manager.order.activity.MOnLineCartActivity
import rs.dhb.manager.order.activity.MOnLineCategoryActivity
import rs.dhb.manager.order.activity.MOnLineGoodsSearchActivity

/**
 * One instance holds state across calls, so the cart items saved by showCartOptions are still in
 * place for later showGoodsOptions calls, which never reset them.
 */
class GoodsOptionCartHelper(private val activity: Activity) {

    /**
     * The single dialog reads this when confirm is pressed, but the multi dialog receives it when
     * it is built, so it must be set before showGoodsOptions for multi goods.
     */
    private var resultCallback: DialogCallback? = null
    /**
     * The single dialog forwards its dismissal here with a null dialog argument, while the multi
     * dialog has it attached directly.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var selectedModel: AbsGoodsOptionModel? = null
    /**
     * This is the cart line being edited, and it also supplies options_id for the last-purchase
     * query.
     */
    private var cartItem: MOnlineCartGoodsItem? = null
    /**
     * Its price_id and goods_id are used only when cartItem is null.
     */
    private var altCartItem: MOnlineCartGoodsItem? = null

    @SuppressLint("CheckResult")
    fun showGoodsOptions(model: AbsGoodsOptionModel) {
        selectedModel = model
        showLoading()

        // Multi-option goods need the add-cart popup data, keyed by goods_id, while single goods
        // need only the price popup, keyed by price_id.
        if (model.isIs_multi) {
            // zip emits one pair only after both sources emit. A failure in the popup request
            // fails the pair, while the last-purchase source never fails because it falls back to
            // an empty record.
            Observable.zip(
                requestAddCartPop(model),
                requestLastPurchase(model.goods_id)
            ) { addCart, lastPurchase ->
                Pair(addCart, lastPurchase)
            }.observeOn(AndroidSchedulers.mainThread()).subscribe({ pair ->
                val addCartResult = pair.first
                val lastPurchase = pair.second
                loadOptions(addCartResult, lastPurchase)
            }, { throwable ->
                showError(throwable.message ?: "")
            })
        } else {
            Observable.zip(
                requestPricePop(model.price_id),
                requestLastPurchase(model.goods_id)
            ) { priceResult, lastPurchase ->
                Pair(priceResult, lastPurchase)
            }.observeOn(AndroidSchedulers.mainThread()).subscribe({ pair ->
                val priceResult = pair.first
                val lastPurchase = pair.second
                handlePriceResult(priceResult, lastPurchase)
            }, { throwable ->
                showError(throwable.message ?: "")
            })
        }
    }

    @SuppressLint("CheckResult")
    fun showCartOptions(cartItem: MOnlineCartGoodsItem?, altCartItem: MOnlineCartGoodsItem?) {
        this.cartItem = cartItem
        this.altCartItem = altCartItem
        showLoading()

        // If both items are null, a null price_id is sent and requestLastPurchase returns an empty
        // record at once, because the goods id is null.
        Observable.zip(
            requestPricePop(cartItem?.price_id ?: altCartItem?.price_id),
            requestLastPurchase(cartItem?.goods_id ?: altCartItem?.goods_id)
        ) { priceResult, lastPurchase ->
            Pair(priceResult, lastPurchase)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({ pair ->
            val priceResult = pair.first
            val lastPurchase = pair.second
            handlePriceResult(priceResult, lastPurchase)
        }, { throwable ->
            showError(throwable.message ?: "")
        })
    }

    /**
     * Turns the callback-based post into an Observable that emits the raw result once and then
     * completes. The isDisposed checks stop it from emitting to a subscriber that has already
     * gone. Failures become a RuntimeException carrying the error's text, which showError then
     * toasts.
     */
    private fun requestAddCartPop(model: AbsGoodsOptionModel): Observable<Any> {
        val url = C.BaseUrl
        val data = HashMap<String, Any?>()
        data["skey"] = AppConfig.skey
        data["goods_id"] = model.goods_id

        val params = HashMap<String, Any>()
        params["c"] = "Admin/AdminCartGoods"
        params["a"] = "addCartPopOld"
        params["val"] = data

        return Observable.create { emitter ->
            RSungNet.doPostNoHandleError(activity, object : NetworkCallback {
                override fun networkSuccess(requestCode: Int, result: Any) {
                    if (!emitter.isDisposed) {
                        emitter.onNext(result)
                        emitter.onComplete()
                    }
                }

                override fun networkFailure(requestCode: Int, error: Any) {
                    if (!emitter.isDisposed) {
                        emitter.onError(RuntimeException(error.toString()))
                    }
                }
            }, url, 2058, params)
        }
    }

    /**
     * Has the same shape as requestAddCartPop but calls the pricePop action with the price id and
     * request code 2059.
     */
    private fun requestPricePop(id: String?): Observable<Any> {
        val url = C.BaseUrl
        val data = HashMap<String, Any?>()
        data["skey"] = AppConfig.skey
        data["price_id"] = id

        val params = HashMap<String, Any>()
        params["c"] = "Admin/AdminCartGoods"
        params["a"] = "pricePop"
        params["val"] = data

        return Observable.create { emitter ->
            RSungNet.doPostNoHandleError(activity, object : NetworkCallback {
                override fun networkSuccess(requestCode: Int, result: Any) {
                    if (!emitter.isDisposed) {
                        emitter.onNext(result)
                        emitter.onComplete()
                    }
                }

                override fun networkFailure(requestCode: Int, error: Any) {
                    if (!emitter.isDisposed) {
                        emitter.onError(RuntimeException(error.toString()))
                    }
                }
            }, url, 2059, params)
        }
    }

    // Falls back to an empty record when no customer or goods id is known, or the request fails
    @SuppressLint("CheckResult")
    private fun requestLastPurchase(goodsId: String?): Observable<LastPurchaseRecordResp> {
        // The customer can only be read from these four activity types. Any other host gives null,
        // which means no last-purchase request is made.
        val custom: CommonMCustom? = when (activity) {
            is MOnLineCartActivity -> activity.getCurrentCustom()
            is MOnLineCategoryActivity -> activity.getCurrentCustom()
            is MScanNewActivity -> activity.getCurrentCustom()
            is MOnLineGoodsSearchActivity -> activity.getCurrentCustom()
            else -> null
        }
        if (custom == null || goodsId.isNullOrEmpty()) {
            return Observable.just(LastPurchaseRecordResp())
        }
        val params = hashMapOf<String, Any>(
            "client_id" to custom.getClient_id(),
            "goods_id" to goodsId
        )
        // options_id is sent only when the current cart item has a non-empty one. For example, an
        // options_id of "" is left out, so the lookup covers the whole goods.
        cartItem?.options_id?.takeIf { it.isNotEmpty() }?.let {
            params["options_id"] = it
        }
        // onErrorReturn below turns any request error into an empty record, so a failed lookup
        // still lets the zipped popup open.
        return Observable.create<LastPurchaseRecordResp> { emitter ->
            RequestExecutor.execute(
                ApiManager.getManagerService().getLastPurchaseRecord(params)
            ).onResult(
                { resp ->
                    if (!emitter.isDisposed) {
                        emitter.onNext(resp)
                        emitter.onComplete()
                    }
                },
                { err ->
                    if (!emitter.isDisposed) {
                        emitter.onError(err)
                    }
                }
            )
        }.onErrorReturn { _ ->
            LastPurchaseRecordResp()
        }
    }

    /**
     * A parse failure thrown inside create reaches onError, which closes the loading dialog and
     * shows a data-error toast instead of a popup.
     */
    private fun loadOptions(addCartResult: Any, lastPurchase: LastPurchaseRecordResp) {
        Observable.create<NOptionsResult.NOptionsData> { emitter ->
            val result = JsonParams.fromJson(addCartResult.toString(), NOptionsResult::class.java) as NOptionsResult
            val optionsData = result.getData()
            // Mutates the parsed options in place before they are emitted, so the multi dialog
            // receives options that already carry the goods' unit settings.
            prepareSecondOptions(optionsData)
            emitter.onNext(optionsData)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<NOptionsResult.NOptionsData> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(response: NOptionsResult.NOptionsData) {
                    dismissLoading()
                    showMultiDialog(response, lastPurchase)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    dismissLoading()
                    PhoneDialer.showToast(AppConfig.getResString(R.string.shujucuowu_jmv))
                }

                override fun onComplete() {}
            })
    }

    /**
     * Runs on the main thread. Any exception from parsing or from missing data sections is caught
     * and shown as a data-error toast.
     */
    private fun handlePriceResult(priceResult: Any, lastPurchase: LastPurchaseRecordResp) {
        try {
            // The loading dialog is closed first, so it goes away whether or not parsing succeeds.
            dismissLoading()
            val result = JsonParams.fromJson(priceResult.toString(), MPriceResult::class.java) as MPriceResult
            val goodsModel = result.getData().getGoods_info()
            val priceModel = result.getData().getPrice_info()
            val combineList = result.getData().getGroup_goods_list()
            applyGoodsOrder(goodsModel, priceModel)
            showSingleDialog(goodsModel, priceModel, combineList, lastPurchase)
        } catch (e: Exception) {
            e.printStackTrace()
            dismissLoading()
            PhoneDialer.showToast(AppConfig.getResString(R.string.shujucuowu_jmv))
        }
    }

    // Copies the goods' unit settings onto the option and uses the buy price/units as the shown ones
    private fun applyGoodsOrder(goodsModel: GoodsOrder, priceModel: NOptions) {
        // This follows the global configuration rather than anything in the response.
        priceModel.inventory_control = if (ConfigHelper.isInventoryControlled()) "Y" else "N"
        priceModel.is_double_sell = goodsModel.getIs_double_sell()
        priceModel.base_units = goodsModel.getBase_units()
        priceModel.middle_units = goodsModel.getMiddle_units()
        priceModel.container_units = goodsModel.getContainer_units()
        priceModel.conversion_number = goodsModel.getConversion_number()
        priceModel.base2middle_unit_rate = goodsModel.base2middle_unit_rate
        priceModel.setIs_multi(goodsModel.isIs_multi())

        // Each buy-side value replaces the shown one only when it is present. For example, if
        // buy_units is "box" and buy_price is null, units becomes "box" and whole_price keeps its
        // old value.
        if (priceModel.buy_units != null) {
            priceModel.units = priceModel.buy_units
        }
        if (priceModel.buy_price != null) {
            priceModel.whole_price = priceModel.buy_price
        }
        // Each unit bean gets buy_price as its whole_price, and then the list replaces units_list.
        // If the list is null, units_list is left as it was.
        val buyUnitsList: List<MultiUnitsBean>? = priceModel.getBuy_units_list()
        if (buyUnitsList != null) {
            for (bean in buyUnitsList) {
                bean.whole_price = bean.buy_price
            }
            priceModel.units_list = buyUnitsList
        }
        priceModel.translation = goodsModel.translation

        // Runs after all the copies, so the cart items are applied to the option's updated
        // settings.
        GoodsRequestUtils.applyCartItems(priceModel, cartItem, altCartItem)
    }

    private fun prepareSecondOptions(optionsData: NOptionsResult.NOptionsData) {
        val goodsModel = optionsData.getGoods_order()
        val map = optionsData.getSecond_option()
        // Every option in every second-option group is updated against the same goods order.
        for (key in map.keys) {
            for (priceModel in map[key]!!) {
                applyGoodsOrder(goodsModel, priceModel)
            }
        }
    }

    private fun showLoading() {
        LoadingDialog.show(activity, "")
    }

    private fun dismissLoading() {
        LoadingDialog.dismiss()
    }

    /**
     * combineList can be null when the response has no group goods.
     */
    private fun showSingleDialog(goodsModel: GoodsOrder, priceModel: NOptions, combineList: List<GroupGoodsItem>?, lastPurchase: LastPurchaseRecordResp) {
        val dialog = MOnLineGoodsSingleDialog(activity, priceModel, goodsModel, null, lastPurchase)
        dialog.setCartGoodsItems(cartItem, altCartItem)
        dialog.setCombineGoodsList(combineList)
        // The chosen option is passed to the callback under REQUEST_CODE, and nothing is sent if
        // no callback was set.
        dialog.setOnConfirmClickListener(object : MOnLineGoodsMulteUpdatePriceDialog.OnConfirmClickListener {
            override fun onConfirm(option: NOptions) {
                resultCallback?.callBack(REQUEST_CODE, option)
            }
        })
        // The dialog cannot be closed by touching outside it, so it closes only through its own
        // controls.
        XPopup.Builder(activity)
            .setPopupCallback(object : i() {
                override fun onDismiss(popupView: BasePopupView?) {
                    dismissListener?.onDismiss(null)
                }
            })
            .dismissOnTouchOutside(false)
            .build(dialog).show()
    }

    /**
     * lastPurchase defaults to null, but loadOptions always passes a record.
     */
    private fun showMultiDialog(optionsData: NOptionsResult.NOptionsData, lastPurchase: LastPurchaseRecordResp? = null) {
        val optionsDialog = MOnLineGoodsMulteDialog(
            optionsData,
            resultCallback,
            activity,
            R.style.Dialog_Fullscreen,
            lastPurchase
        )
        optionsDialog.setCartGoodsItem(cartItem)
        optionsDialog.show()
        // The listener is attached after show, but it still fires on a later dismissal.
        optionsDialog.setOnDismissListener(dismissListener)
    }

    /**
     * Public so callers can report their own errors. It also closes any open loading dialog.
     */
    fun showError(value: Any) {
        PhoneDialer.showToast("$value")
        dismissLoading()
    }

    fun setResultCallback(callback: DialogCallback?) {
        resultCallback = callback
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener) {
        dismissListener = listener
    }

    companion object {
        /**
         * Tag passed to resultCallback with the option confirmed in the single dialog.
         */
        const val REQUEST_CODE = 1001
    }
}
