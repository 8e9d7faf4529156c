/*
 * Bridges JavaScript running in a WebView to native Android actions. Page scripts call the methods
 * marked @JavascriptInterface, and most of them parse a JSON argument with JsonParams. Each call
 * then starts an activity, shows a toast, or runs a longer task that reports back by evaluating a
 * script through jsCallback. Camera, gallery and location requests move to the UI thread, ask the
 * hosting DHBActivity for permission, and store a one-shot callback in pendingPhotoCallback or
 * pendingLocationCallback; the asynchronous result invokes that callback, which then clears
 * itself. Poster saving and image sharing build a bitmap on an RxJava io thread and finish on the
 * main thread, while attachment handling refuses any file path that resolves outside the download
 * directory.
 */
package com.rs.dhb.jsbridge

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.rs.dhb.R
import com.rs.dhb.base.activity.DHBActivity
import com.rs.dhb.base.app.AppConfig
import com.rs.dhb.goods.activity.NewGoodsListActivity
import com.rs.dhb.home.activity.HomeActivity
import com.rs.dhb.me.activity.MoneyAccountActivity
import com.rs.dhb.pay.activity.PayMethodChoiseActivity
import com.rs.dhb.pay.wechat.WeChatPayManager
import com.rs.dhb.redpack.RedPackManager
import com.rs.dhb.tools.okhttp.SessionManager
import com.rsung.dhbplugin.image.BitmapUtils
import com.rs.dhb.utils.FileOpener
import com.rs.dhb.utils.picture.ImageEngineFactory
import com.rs.dhb.utils.picture.LocalMediaPathResolver
import com.rs.dhb.utils.picture.PictureEngines
import com.rsung.dhbplugin.StoragePath
import com.rsung.dhbplugin.file.FileHelper
import com.rsung.dhbplugin.json.JsonParams
import com.rsung.dhbplugin.text.StringUtils
import com.rsung.dhbplugin.util.BroadcastUtil
import com.rsung.dhbplugin.util.PhoneDialer
import com.rsung.dhbplugin.view.LoadingDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Locale
import app.client.query.ClientQuery
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import picture.selector.ext.result.launch.PictureResultLauncher
import com.rs.dhb.utils.StatusBarUtils
import rs.dhb.manager.home.activity.MHomeThreeTabActivity

/**
 * JavaScript接口实现类
 * 提供JS调用Android原生功能的方法
 */
class WebAppInterface(
    private val activity: Activity,
    private var jsCallback: JsCallback?
) {
    
    /**
     * JS回调接口
     */
    interface JsCallback {
        /**
         * Implemented by the host. The scripts this class sends begin with "javascript:" and guard
         * the call with if(handler), so a page that lacks the handler function ignores the result.
         * No caller in this class passes a resultCallback.
         */
        fun evaluateJavascript(script: String, resultCallback: ((String?) -> Unit)? = null)
    }
    
    /**
     * One-shot result hook for getPositioning. It takes longitude first, then latitude. It is
     * cleared after it fires, on any failure, and by releaseLocation.
     */
    private var pendingLocationCallback: ((Double, Double) -> Unit)? = null
    /**
     * Shared by the camera and gallery flows. Starting either flow overwrites the callback, so
     * only the most recent photo request reports a result.
     */
    private var pendingPhotoCallback: ((String?) -> Unit)? = null
    private var locationManager: LocationManager? = null
    /**
     * The listener currently registered with the LocationManager. It is set back to null as soon
     * as a position has been delivered, so releaseLocation only removes a listener that is still
     * active.
     */
    private var locationListener: LocationListener? = null
    
    /**
     * 返回按钮
     */
    @JavascriptInterface
    fun back() {
        activity.finish()
    }
    
    /**
     * 页面跳转
     */
    @JavascriptInterface
    fun jumpTo(params: String) {
        // The type selects the destination screen. A missing or unrecognised type matches no
        // branch, so the call does nothing.
        val type = JsonParams.getString(params, "type")
        val data = JsonParams.getValue(params, "data")
        // data may be any JSON value. Only a JSONObject supplies filters, so a string, an array or
        // a missing value is treated the same as no filters.
        val dataObject = if (data is JSONObject) data else null

        when (type) {
            "goods_list" -> {
                if (dataObject == null) {
                    // With no filters at all, the plain goods list opens.
                    GoodsListLauncher.launchGoodsList(activity, null, null, null, null, null)
                } else {
                    // optString gives an empty string for an absent key. launchGoodsList filters
                    // every value through StringUtils.isEmpty, so {"title":"A"} produces an intent
                    // carrying only a title extra.
                    GoodsListLauncher.launchGoodsList(
                        activity,
                        dataObject.optString("title"),
                        dataObject.optString("full_gift_id"),
                        dataObject.optString("category_id"),
                        dataObject.optString("brand_id"),
                        dataObject.optString("goods_type")
                    )
                }
            }
            "category_list" -> {
                // The flag is set before the start, so it is already in place when HomeActivity is
                // launched.
                AppConfig.isJumpToCategory = true
                activity.startActivity<HomeActivity>()
            }
            "order_list" -> {
                AppConfig.isJumpToOrder = true
                // This branch goes through AppConfig.startActivity, while category_list uses
                // anko's startActivity; both open HomeActivity.
                AppConfig.startActivity(Intent(activity, HomeActivity::class.java), activity)
            }
            "money_account" -> {
                activity.startActivity<MoneyAccountActivity>()
            }
        }
    }
    
    /**
     * 拍照
     */
    @JavascriptInterface
    fun takePhoto() {
        // JavaScript interface methods run on a WebView background thread, so the permission
        // request and the fallback script are posted to the UI thread.
        activity.runOnUiThread {
            // Only DHBActivity provides requestCameraPermission. Any other host immediately
            // receives an error object through callbackTakePhoto.
            if (activity is DHBActivity) {
                activity.requestCameraPermission { granted -> onTakePhotoPermission(granted) }
            } else {
                jsCallback?.evaluateJavascript("javascript:if(callbackTakePhoto) callbackTakePhoto({error: 'Activity不支持拍照功能'});")
            }
        }
    }
    
    /**
     * Runs after the permission answer. When permission is granted, it arms pendingPhotoCallback
     * and then opens the camera; the result listener routes every outcome through that callback.
     */
    private fun onTakePhotoPermission(granted: Boolean) {
        if (!granted) {
            jsCallback?.evaluateJavascript("")
            return
        }

        // Turns the outcome into either {photo: dataUri} or {error}. It clears itself after
        // reporting, so a later callback from the picker sends nothing.
        pendingPhotoCallback = { photoData ->
            if (photoData != null) {
                jsCallback?.evaluateJavascript("javascript:if(callbackTakePhoto) callbackTakePhoto({photo: '$photoData'});")
            } else {
                jsCallback?.evaluateJavascript("javascript:if(callbackTakePhoto) callbackTakePhoto({error: '拍照失败'});")
            }
            pendingPhotoCallback = null
        }

        // Opens the camera for images only, with the library's sandbox-file and compression
        // engines from PictureEngines.
        val selectionModel = PictureSelector.create(activity as AppCompatActivity)
            .openCamera(SelectMimeType.ofImage())
            .setSandboxFileEngine(PictureEngines.sandboxFileEngine())
            .setCompressEngine(PictureEngines.compressEngine())

        PictureResultLauncher.camera(selectionModel).forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                // An empty result list is treated the same as a cancel: the callback receives null
                // and the page gets the error object.
                if (result.isNotEmpty()) {
                    // Only the first item is used. Its path is resolved before it is read.
                    val imagePath = LocalMediaPathResolver.resolve(result[0])
                    // encodeFileToDataUri returns null for a missing, empty or unreadable file,
                    // and null is reported as the capture error.
                    pendingPhotoCallback?.invoke(encodeFileToDataUri(imagePath))
                } else {
                    pendingPhotoCallback?.invoke(null)
                }
            }

            override fun onCancel() {
                pendingPhotoCallback?.invoke(null)
            }
        })
    }
    
    /**
     * 拨打电话
     */
    @JavascriptInterface
    fun callPhone(jsonParam: String) {
        // If the argument is not parseable JSON, parseMap yields null and the call is silently
        // ignored.
        val params = JsonParams.parseMap(jsonParam)
        if (params != null) {
            val phone = params["phone"]?.toString()
            // A missing or empty phone shows a toast. The toast is posted to the UI thread because
            // this method runs on the WebView's background thread.
            if (phone.isNullOrEmpty()) {
                activity.runOnUiThread {
                    Toast.makeText(activity, "电话号码不能为空", Toast.LENGTH_SHORT).show()
                }
            } else {
                PhoneDialer.call(activity, phone)
            }
        }
    }
    
    /**
     * 结算（跳转到支付页面）
     */
    @JavascriptInterface
    fun toCash(jsonParam: String) {
        // All fields are optional, and the JSON keys are renamed for the payment screen: orders_id
        // becomes orderid, orders_num becomes orderNum, payAmount becomes price, orders_count
        // becomes unPayOrderCount, and main_orders_id keeps its name.
        val params = JsonParams.parseMap(jsonParam)
        if (params != null) {
            val ordersId = params["orders_id"]?.toString()
            val ordersNum = params["orders_num"]?.toString()
            val payAmount = params["payAmount"]?.toString()
            val unPayOrderCount = params["orders_count"]?.toString()
            val mainOrdersId = params["main_orders_id"]?.toString() // 使用主订单号

            val intent = Intent(activity, PayMethodChoiseActivity::class.java)
            // from and type are always set, whatever the JSON contains. Every other extra is added
            // only when its value is non-empty.
            intent.putExtra("from", "SplitOrderMergePayWebViewActivity")
            intent.putExtra("type", "pay")
            if (!StringUtils.isEmpty(ordersId)) {
                intent.putExtra("orderid", ordersId)
            }
            if (!StringUtils.isEmpty(ordersNum)) {
                intent.putExtra("orderNum", ordersNum)
            }
            if (!StringUtils.isEmpty(payAmount)) {
                intent.putExtra("price", payAmount)
            }
            if (!StringUtils.isEmpty(unPayOrderCount)) {
                intent.putExtra("unPayOrderCount", unPayOrderCount)
            }
            // 传递主订单号到支付页面
            if (!StringUtils.isEmpty(mainOrdersId)) {
                intent.putExtra("main_orders_id", mainOrdersId)
            }
            AppConfig.startActivity(intent, activity)
        }
    }
    
    /**
     * 登录退出
     */
    @JavascriptInterface
    fun loginOut() {
        SessionManager.instance.logout(activity)
    }
    
    /**
     * 打开浏览器
     */
    @JavascriptInterface
    fun openBrowser(jsonParam: String) {
        val params = JsonParams.parseMap(jsonParam)
        if (params != null) {
            val url = params["url"] as String
            // Any URI scheme in url is handed to whichever app claims ACTION_VIEW for it.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // If no installed app can handle the URI, the user sees a toast instead of the app
                // crashing.
                Toast.makeText(activity, activity.getString(R.string.no_browser_found_to_open), Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    /**
     * 跳转到分类
     */
    @JavascriptInterface
    fun toCategory(jsonParam: String) {
        // jsonParam is ignored. The flag is set first, then the broadcast is sent, then
        // HomeActivity is started.
        AppConfig.isJumpToCategory = true
        // 发送事件
        BroadcastUtil.send(
            AppConfig.appContext,
            null,
            "com.home.loadDiscounts"
        )
        activity.startActivity<HomeActivity>()
    }
    
    /**
     * 跳转到在线下单
     */
    @JavascriptInterface
    fun toOnlineOrder(jsonParam: String) {
        val params = JsonParams.parseMap(jsonParam)
        if (params != null) {
            // The ID is read from base_client_id, and a missing or empty value shows a toast on
            // the UI thread.
            val clientId = params["base_client_id"]?.toString()
            if (clientId.isNullOrEmpty()) {
                activity.runOnUiThread {
                    Toast.makeText(activity, "客户ID不能为空", Toast.LENGTH_SHORT).show()
                }
            } else {
                ClientQuery.queryClientInfo(activity, clientId)
            }
        }
    }
    
    /**
     * 跳转到我的订单
     */
    @JavascriptInterface
    fun toOrder(jsonParam: String) {
        // jsonParam is ignored. Two broadcasts are sent in this order before HomeActivity is
        // started through AppConfig.
        AppConfig.isJumpToOrder = true
        // 发送事件
        BroadcastUtil.send(
            AppConfig.appContext,
            null,
            "shoppingcar.to.oderok"
        )
        BroadcastUtil.send(
            AppConfig.appContext,
            null,
            "com.home.loadDiscounts"
        )
        AppConfig.startActivity(Intent(activity, HomeActivity::class.java), activity)
    }
    
    /**
     * 跳转到待付款订单
     */
    @JavascriptInterface
    fun toUnpaidOrders(jsonParam: String) {
        val params = JsonParams.parseMap(jsonParam)
        // Every field falls back to an empty string, whether the JSON failed to parse or the key
        // is missing, so the target activity always receives all seven extras.
        val payStatus = params?.get("pay_status")?.toString() ?: ""
        val searchContent = params?.get("search_content")?.toString() ?: ""
        val title = params?.get("title")?.toString() ?: ""
        val clientId = params?.get("client_id")?.toString() ?: ""
        
        // 根据 search_content 是否为空来确定 search_scope
        val finalSearchScope = if (searchContent.isNotEmpty()) "client" else ""
        
        // For example, search_content "A01" gives search_scope "client", and an empty
        // search_content gives an empty scope. pay_multi_select is always the string "true".
        activity.startActivity<MHomeThreeTabActivity>(
            "which_list" to "order",
            "title" to title,
            "pay_status" to payStatus,
            "pay_multi_select" to "true",
            "search_content" to searchContent,
            "search_scope" to finalSearchScope,
            "client_id" to clientId
        )
    }
    
    /**
     * 获取定位
     */
    @JavascriptInterface
    fun getPositioning() {
        // The permission request is posted to the UI thread, the same way takePhoto does it.
        activity.runOnUiThread {
            if (activity is DHBActivity) {
                activity.requestLocationPermission { granted -> onPositioningPermission(granted) }
            } else {
                jsCallback?.evaluateJavascript("javascript:if(callbackPositioning) callbackPositioning({error: 'Activity不支持定位功能'});")
            }
        }
    }
    
    /**
     * Checks for the location service and an enabled provider, arms pendingLocationCallback,
     * registers a listener, and also tries the last known position. Every early exit reports an
     * error object to callbackPositioning.
     */
    private fun onPositioningPermission(granted: Boolean) {
        if (!granted) {
            jsCallback?.evaluateJavascript("")
            return
        }
        
        try {
            // The safe cast yields null when the service is unavailable, and that case becomes an
            // error callback instead of a crash.
            val manager = activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            if (manager == null) {
                jsCallback?.evaluateJavascript("javascript:if(callbackPositioning) callbackPositioning({error: '定位服务不可用'});")
                return
            }
            
            // 检查定位服务是否开启
            val isGpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            // Both providers are read up front. They decide the early exit below and the choice of
            // provider later on.
            val isNetworkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            
            if (!isGpsEnabled && !isNetworkEnabled) {
                jsCallback?.evaluateJavascript("javascript:if(callbackPositioning) callbackPositioning({error: '请打开定位服务'});")
                return
            }
            
            // 请求定位
            pendingLocationCallback = { longitude, latitude ->
                jsCallback?.evaluateJavascript("javascript:if(callbackPositioning) callbackPositioning({longitude: $longitude, latitude: $latitude});")
                pendingLocationCallback = null
                locationListener?.let { manager.removeUpdates(it) }
                locationListener = null
            }
            
            // The listener forwards the first update to the callback armed just above and then
            // unregisters itself. Once the callback has run it clears itself, so any further
            // updates report nothing.
            locationListener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    pendingLocationCallback?.invoke(location.longitude, location.latitude)
                    manager.removeUpdates(this)
                    locationListener = null
                }
                
                // These are no-op overrides; only onLocationChanged matters for this one-shot
                // request.
                override fun onProviderEnabled(provider: String) {}
                override fun onProviderDisabled(provider: String) {}
                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            }
            
            // 优先使用GPS，如果没有则使用网络定位
            val provider = when {
                // GPS is preferred, and network is used only when GPS is off. For example, with
                // GPS disabled and network enabled, the provider is NETWORK_PROVIDER.
                isGpsEnabled -> LocationManager.GPS_PROVIDER
                isNetworkEnabled -> LocationManager.NETWORK_PROVIDER
                else -> null
            }
            
            // The early return above already guarantees that some provider is enabled. This check
            // also guards the !! on the listener in the next call.
            if (provider != null && locationListener != null) {
                try {
                    // A minTime of 0 and a minDistance of 0 request updates as often as the
                    // provider sends them, which is acceptable because the listener removes itself
                    // after the first one.
                    manager.requestLocationUpdates(provider, 0L, 0f, locationListener!!)
                    
                    // 获取最后已知位置
                    val lastLocation = manager.getLastKnownLocation(provider)
                    // A cached fix, which may be stale, is reported at once without waiting for a
                    // fresh update. After that the callback is cleared, so a later
                    // onLocationChanged reports nothing.
                    if (lastLocation != null) {
                        pendingLocationCallback?.invoke(lastLocation.longitude, lastLocation.latitude)
                        // 回调中可能已移除监听
                        locationListener?.let { manager.removeUpdates(it) }
                        locationListener = null
                    }
                } catch (e: SecurityException) {
                    // A SecurityException here means the location permission is not in effect at
                    // call time. The error is reported and both location fields are reset.
                    e.printStackTrace()
                    jsCallback?.evaluateJavascript("javascript:if(callbackPositioning) callbackPositioning({error: '定位权限不足'});")
                    pendingLocationCallback = null
                    locationListener = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            jsCallback?.evaluateJavascript("javascript:if(callbackPositioning) callbackPositioning({error: '定位失败: ${e.message}")
            // Any other failure also resets both fields, so the next getPositioning call starts
            // from a clean state.
            pendingLocationCallback = null
            locationListener = null
        }
    }
    
    /**
     * 获取照片
     */
    @JavascriptInterface
    fun getPhoto() {
        activity.runOnUiThread {
            // Only DHBActivity provides requestStoragePermission; any other host gets an error
            // object through callbackGetPhoto.
            if (activity is DHBActivity) {
                activity.requestStoragePermission { granted -> onGetPhotoPermission(granted) }
            } else {
                jsCallback?.evaluateJavascript("javascript:if(callbackGetPhoto) callbackGetPhoto({error: 'Activity不支持选择照片功能'});")
            }
        }
    }
    
    /**
     * Mirrors onTakePhotoPermission but opens the gallery instead of the camera. It reports
     * through callbackGetPhoto and shares the same pendingPhotoCallback field.
     */
    private fun onGetPhotoPermission(granted: Boolean) {
        if (!granted) {
            jsCallback?.evaluateJavascript("")
            return
        }

        // A successful pick reports {photo: dataUri}. The callback clears itself in both branches.
        pendingPhotoCallback = { photoData ->
            if (photoData != null) {
                jsCallback?.evaluateJavascript("javascript:if(callbackGetPhoto) callbackGetPhoto({photo: '$photoData'});")
            } else {
                jsCallback?.evaluateJavascript("")
            }
            pendingPhotoCallback = null
        }

        // The gallery is limited to a single still image: GIFs are excluded, preview is enabled
        // and the click sound is off.
        val selectionModel = PictureSelector.create(activity as AppCompatActivity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineFactory.create())
            .setSandboxFileEngine(PictureEngines.sandboxFileEngine())
            .setCompressEngine(PictureEngines.compressEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isPreviewImage(true)
            .isGif(false)
            .isOpenClickSound(false)

        PictureResultLauncher.gallery(selectionModel).forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                if (result.isNotEmpty()) {
                    // As with the camera flow, only the first selected item is resolved and
                    // encoded.
                    val imagePath = LocalMediaPathResolver.resolve(result[0])
                    pendingPhotoCallback?.invoke(encodeFileToDataUri(imagePath))
                } else {
                    pendingPhotoCallback?.invoke(null)
                }
            }

            override fun onCancel() {
                pendingPhotoCallback?.invoke(null)
            }
        })
    }
    
    /**
     * 判断是否是 data:image/ 格式的 URL
     * @param url 待判断的URL
     * @return 如果是 data:image/ 格式则返回 true，否则返回 false
     */
    private fun isDataImageUrl(url: String): Boolean {
        if (url.isEmpty()) return false
        // 检查是否以 data:image/ 开头（不区分大小写）
        return url.startsWith("data:image/", ignoreCase = true)
    }
    
    /**
     * 保存海报
     */
    @JavascriptInterface
    @SuppressLint("CheckResult")
    fun savePoster(params: String) {
        // The loading dialog is shown on the UI thread. Both the success handler and the error
        // handler dismiss it.
        activity.runOnUiThread {
            showSavingDialog()
        }
        // observeOn(io) moves savePosterTask off the caller's thread, because it may block on a
        // network fetch and a gallery write. The result then returns to the main thread for the
        // toast and the dialog dismissal.
        Observable.just(params)
            .observeOn(Schedulers.io())
            .map { param -> savePosterTask(param) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSavePosterSuccess(it) },
                { throwable -> onSavePosterError(throwable) })
    }

    private fun showSavingDialog() {
        LoadingDialog.show(activity, "")
    }

    /**
     * Accepts either a bare data:image URI or a JSON object that carries imageBase64 or imageUrl.
     * Every failure throws, which routes it to onSavePosterError, and the method returns true only
     * after the image is saved.
     */
    private fun savePosterTask(jsonParam: String): Boolean {
        val trimmed = jsonParam.trim()
        val bitmap = if (isDataImageUrl(trimmed)) {
            BitmapUtils.base64ToBitmap(trimmed)
                ?: throw IllegalArgumentException("Failed to decode base64 image")
        } else {
            val params = JsonParams.parseMap(trimmed)
                ?: throw IllegalArgumentException("Invalid JSON params")
            val imageUrl = params["imageUrl"]
            val imageBase64 = params["imageBase64"]

            // When both keys are present, imageBase64 wins. For example,
            // {"imageBase64":"","imageUrl":"u"} skips the empty base64 value and loads u.
            when {
                !imageBase64.isNullOrEmpty() -> {
                    BitmapUtils.base64ToBitmap(imageBase64)
                        ?: throw IllegalArgumentException("Failed to decode base64 image")
                }
                !imageUrl.isNullOrEmpty() -> {
                    // submit().get() blocks until Glide delivers the bitmap, which is only
                    // acceptable because this code runs on the io scheduler.
                    val sharedBitmap = Glide.with(activity.applicationContext)
                        .asBitmap()
                        .load(imageUrl)
                        .submit()
                        .get()
                    // The bitmap is copied out of Glide's result as an immutable bitmap. ARGB_8888
                    // is used when the source reports no config.
                    sharedBitmap.copy(sharedBitmap.config ?: Bitmap.Config.ARGB_8888, false)
                        ?: throw IllegalArgumentException("Failed to copy bitmap from imageUrl")
                }
                else -> {
                    throw IllegalArgumentException("imageUrl, imageBase64 or image is required")
                }
            }
        }

        // A millisecond timestamp gives each save a distinct name of the form poster_<millis>.png.
        val displayName = "poster_${System.currentTimeMillis()}.png"
        val saved = BitmapUtils.saveToGallery(
            bitmap,
            displayName,
            Bitmap.CompressFormat.PNG,
            true
        )
        // A false return from saveToGallery becomes an exception, so the user sees the error toast
        // instead of the success toast.
        if (!saved) {
            throw Exception("Failed to save image to gallery")
        }
        return true
    }

    /**
     * The Boolean value is not read; reaching this handler means the save succeeded.
     */
    private fun onSavePosterSuccess(success: Boolean?) {
        LoadingDialog.dismiss()
        Toast.makeText(activity, "图片已保存到相册", Toast.LENGTH_SHORT).show()
    }

    private fun onSavePosterError(throwable: Throwable) {
        LoadingDialog.dismiss()
        throwable.printStackTrace()
        // The toast text is the exception's message, for example "Invalid JSON params" from
        // savePosterTask.
        Toast.makeText(activity, "" + throwable.message, Toast.LENGTH_SHORT).show()
    }
    
    /**
     * 打开附件
     */
    @JavascriptInterface
    fun openAttachment(params: String) {
        // Runs on the UI thread because the task shows toasts and starts activities.
        activity.runOnUiThread {
            openAttachmentTask(params)
        }
    }

    /**
     * Opens image URLs directly in an external viewer. Other file types are opened only if a copy
     * already exists in the download directory under the name that downloadAttachmentTask would
     * have used.
     */
    private fun openAttachmentTask(jsonParam: String) {
        try {
            val params = JsonParams.parseMap(jsonParam) ?: return
            val fileUrl = params["url"]
            val fileName = params["fileName"]
            val fileType = params["fileType"]

            if (fileUrl.isNullOrEmpty()) {
                Toast.makeText(activity, "附件地址无效", Toast.LENGTH_SHORT).show()
                return
            }

            // 判断文件类型是否为图片
            val normalizedFileType = (fileType ?: "").replace(".", "").lowercase(Locale.getDefault())
            // The type is normalised before the check, so ".JPG" becomes "jpg" and ".PDF" becomes
            // "pdf". FileHelper.isImage then decides which branch to take.
            if (FileHelper.isImage(normalizedFileType)) {
                // 图片类型：使用系统图片查看器打开
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(Uri.parse(fileUrl), "image/*")
                    // NEW_TASK lets the external image viewer start in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(activity, "无法打开图片", Toast.LENGTH_SHORT).show()
                }
                return
            }

            // 非图片类型：检查本地文件是否存在
            val fileDir = StoragePath.getDownloadDir(AppConfig.appContext)
            val finalFileName = if (fileName.isNullOrEmpty()) {
                Uri.parse(fileUrl).lastPathSegment
            } else {
                fileName
            }
            // 使用相同的逻辑生成文件名，确保与下载时一致
            val uniqueFileName = FileHelper.getUniqueFileName(finalFileName)
            val filePath = fileDir + uniqueFileName
            // Names that canonicalise outside the download directory, such as "../../x.db", are
            // rejected before any File is touched.
            if (!isInsideDir(fileDir, filePath)) {
                Toast.makeText(activity, "附件地址无效", Toast.LENGTH_SHORT).show()
                return
            }
            val file = File(filePath)

            if (file.exists()) {
                // 文件存在，直接打开
                FileOpener.impl.open(activity, filePath)
            } else {
                // 文件不存在，提示（不下载）
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any unexpected exception is logged and shown as a generic failure toast, so a bad
            // attachment does not crash the page.
            Toast.makeText(activity, "打开附件失败", Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * 下载附件
     */
    @JavascriptInterface
    fun downloadAttachment(params: String) {
        // Posted to the UI thread because the task shows toasts and starts the download from
        // there.
        activity.runOnUiThread {
            downloadAttachmentTask(params)
        }
    }

    private fun downloadAttachmentTask(jsonParam: String) {
        try {
            val params = JsonParams.parseMap(jsonParam) ?: return
            val fileUrl = params["url"]
            val fileName = params["fileName"]
            val fileType = params["fileType"]

            if (fileUrl.isNullOrEmpty()) {
                Toast.makeText(activity, "下载地址无效", Toast.LENGTH_SHORT).show()
                return
            }

            val fileDir = StoragePath.getDownloadDir(AppConfig.appContext)
            // 确定文件名
            val finalFileName = if (fileName.isNullOrEmpty()) {
                Uri.parse(fileUrl).lastPathSegment
            } else {
                fileName
            }
            // Derives the name in the same way openAttachmentTask does, so a later open call finds
            // the downloaded file.
            val uniqueFileName = FileHelper.getUniqueFileName(finalFileName)
            val filePath = fileDir + uniqueFileName
            
            // The same containment check as openAttachmentTask is applied before any download
            // begins.
            if (!isInsideDir(fileDir, filePath)) {
                Toast.makeText(activity, "下载地址无效", Toast.LENGTH_SHORT).show()
                return
            }

            // 显示下载提示
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show()
            
            // 下载文件
            FileHelper.download(activity, fileUrl, false, uniqueFileName)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, "下载失败，请重试", Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * Both paths are canonicalised, which resolves ".." and symlinks, before the prefix
     * comparison. The base gets a trailing separator, so base "/dl" does not match "/dl2/x". A
     * path equal to the base itself, or any canonicalisation error, returns false.
     */
    private fun isInsideDir(baseDir: String, path: String): Boolean {
        return try {
            val base = File(baseDir).canonicalFile
            val target = File(path).canonicalFile
            target.path.startsWith(base.path.trimEnd(File.separatorChar) + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 设置顶部状态栏颜色
     */
    @JavascriptInterface
    fun setSafeArea(jsonParam: String) {
        // Changing the status bar touches the window, so it runs on the UI thread.
        activity.runOnUiThread {
            applySafeArea(jsonParam)
        }
    }

    private fun applySafeArea(jsonParam: String) {
        try {
            val params = JsonParams.parseMap(jsonParam)
            if (params != null) {
                val statusBarColor = params["statusBarColor"]
                val isDarkIcon = (params["isDarkIcon"] ?: "") == ""
                val isImmersive = (params["immersive"] ?: "") == ""

                try {
                    // A missing statusBarColor means transparent. Color.parseColor accepts forms
                    // such as "#RRGGBB" or "#AARRGGBB", and any other text throws, which is
                    // handled by the catch below.
                    val colorInt = if (statusBarColor != null) {
                        Color.parseColor(statusBarColor)
                    } else {
                        Color.TRANSPARENT
                    }

                    // The bar color and immersive mode are applied first, then the icon
                    // brightness. The page is notified only after both calls succeed.
                    StatusBarUtils.setStatusBarColor(activity, isImmersive, colorInt)
                    StatusBarUtils.setStatusBarLightMode(activity, isDarkIcon)

                    // 回调JS
                    jsCallback?.evaluateJavascript("javascript:if(onSafeAreaChanged) onSafeAreaChanged({success: true, color: '${statusBarColor ?: "transparent"}', lightStatusBar: $isDarkIcon, immersive: $isImmersive});")
                } catch (e: Exception) {
                    e.printStackTrace()
                    jsCallback?.evaluateJavascript("javascript:if(onSafeAreaChanged) onSafeAreaChanged({success: false, error: 'Invalid color format: ${e.message}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            jsCallback?.evaluateJavascript("javascript:if(onSafeAreaChanged) onSafeAreaChanged({success: false, error: '${e.message}")
        }
    }
    
    /**
     * 分享图片到微信
     */
    @JavascriptInterface
    @SuppressLint("CheckResult")
    fun shareImage(imageBase64: String) {
        // The argument is raw base64, not JSON. It is decoded and written on the io thread, and
        // the share starts on the main thread.
        Observable.just(imageBase64)
            .observeOn(Schedulers.io())
            .map { base64Data -> writeShareImageTemp(base64Data) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onShareImageSuccess(it) },
                { throwable -> onShareImageError(throwable) })
    }

    /**
     * Decodes the base64 image, writes it as a PNG in the cache directory, and returns the file's
     * absolute path. Empty input or undecodable data throws, which sends it to onShareImageError.
     */
    private fun writeShareImageTemp(base64Data: String): String {
        val trimmed = base64Data.trim()
        if (trimmed.isEmpty()) {
            throw IllegalArgumentException("imageBase64 is required")
        }
        val bitmap = BitmapUtils.base64ToBitmap(trimmed)
            ?: throw IllegalArgumentException("Failed to decode base64 image")

        // externalCacheDir is null when external storage is unavailable, and in that case the
        // internal cache directory is used instead.
        val storageDir = activity.externalCacheDir ?: activity.cacheDir
        val tempFile = File(
            storageDir,
            "share_temp_${System.currentTimeMillis()}.png"
        )
        FileOutputStream(tempFile).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
        }
        // The bitmap is recycled only after the stream is flushed and closed by use; after that
        // point only the file path is needed.
        bitmap.recycle()
        return tempFile.absolutePath
    }

    private fun onShareImageSuccess(imagePath: String) {
        shareImageToWeChat(imagePath)
    }

    /**
     * WeChatPayManager.register runs before the availability check. A false result from either
     * isAvailable or shareImage shows a toast.
     */
    private fun shareImageToWeChat(imagePath: String) {
        WeChatPayManager.register(AppConfig.appContext)
        if (!RedPackManager.getInstance().isAvailable()) {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show()
            return
        }
        if (!RedPackManager.getInstance().shareImage(false, imagePath, null)) {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The error toast shows the message from writeShareImageTemp, for example "imageBase64 is
     * required".
     */
    private fun onShareImageError(throwable: Throwable) {
        throwable.printStackTrace()
        Toast.makeText(activity, "" + throwable.message, Toast.LENGTH_SHORT).show()
    }
    
    /**
     * 分享海报到微信（base64）
     */
    @JavascriptInterface
    @SuppressLint("CheckResult")
    fun sharePoster(sharePoster: String) {
        // Uses the same io-then-main pipeline as shareImage. It differs only in the handler
        // methods and the error message for empty input.
        Observable.just(sharePoster)
            .observeOn(Schedulers.io())
            .map { base64Data -> writeSharePosterTemp(base64Data) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSharePosterSuccess(it) },
                { throwable -> onSharePosterError(throwable) })
    }

    /**
     * Same steps as writeShareImageTemp: it rejects empty input, decodes the image, writes a
     * timestamped PNG to the cache directory and returns its path.
     */
    private fun writeSharePosterTemp(base64Data: String): String {
        val trimmed = base64Data.trim()
        if (trimmed.isEmpty()) {
            throw IllegalArgumentException("sharePoster is required (base64 string)")
        }
        val bitmap = BitmapUtils.base64ToBitmap(trimmed)
            ?: throw IllegalArgumentException("Failed to decode base64 image")

        val storageDir = activity.externalCacheDir ?: activity.cacheDir
        val tempFile = File(
            storageDir,
            "share_temp_${System.currentTimeMillis()}.png"
        )
        FileOutputStream(tempFile).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
        }
        bitmap.recycle()
        return tempFile.absolutePath
    }

    private fun onSharePosterSuccess(imagePath: String) {
        sharePosterToWeChat(imagePath)
    }

    /**
     * Behaves the same as shareImageToWeChat: it registers, checks availability, then shares the
     * file at imagePath.
     */
    private fun sharePosterToWeChat(imagePath: String) {
        WeChatPayManager.register(AppConfig.appContext)
        if (!RedPackManager.getInstance().isAvailable()) {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show()
            return
        }
        if (!RedPackManager.getInstance().shareImage(false, imagePath, null)) {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onSharePosterError(throwable: Throwable) {
        throwable.printStackTrace()
        // The exception's message, such as "sharePoster is required (base64 string)", is shown
        // directly as the toast text.
        Toast.makeText(activity, "" + throwable.message, Toast.LENGTH_SHORT).show()
    }
    
    /**
     * 将文件转换为base64 Data URI
     */
    private fun encodeFileToDataUri(filePath: String?): String? {
        // A null or empty path returns null, which callers treat as a failed capture or pick.
        if (filePath.isNullOrEmpty()) return null
        
        return try {
            val file = File(filePath)
            // A missing or zero-length file also returns null, so the page gets the error branch
            // instead of an empty image.
            if (!file.exists() || file.length() == 0L) return null
            
            // 使用FileInputStream读取文件
            val fileInputStream = FileInputStream(file)
            // The whole file is held in memory, and its length is converted to Int to size the
            // buffer.
            val fileContent = ByteArray(file.length().toInt())
            fileInputStream.read(fileContent)
            fileInputStream.close()
            
            // 转换为base64
            val base64 = Base64.encodeToString(fileContent, Base64.NO_WRAP)
            
            // 返回Data URI格式
            "data:image/jpeg;base64,$base64"
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    
    
    /**
     * 释放资源
     */
    fun releaseLocation() {
        // Unregisters the location listener if it is still active, logging any failure. All three
        // fields are then cleared, so a camera, gallery or location result that arrives afterwards
        // reports nothing.
        locationListener?.let { listener ->
            try {
                (activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.removeUpdates(listener)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        locationListener = null
        pendingLocationCallback = null
        pendingPhotoCallback = null
    }

    companion object GoodsListLauncher {
        @JvmStatic
        fun launchGoodsList(activity: Context, title: String?, fullGiftId: String?, categoryId: String?, brandId: String?, goodsType: String?) {
            // Only non-empty values become extras. brandId is stored under "brand" and goodsType
            // under "tag_id", while the other values keep their parameter-style keys.
            val intent = Intent(activity, NewGoodsListActivity::class.java)
            if (!StringUtils.isEmpty(fullGiftId)) {
                intent.putExtra("full_gift_id", fullGiftId)
            }
            if (!StringUtils.isEmpty(title)) {
                intent.putExtra("title", title)
            }
            if (!StringUtils.isEmpty(categoryId)) {
                intent.putExtra("category_id", categoryId)
            }
            if (!StringUtils.isEmpty(brandId)) {
                intent.putExtra("brand", brandId)
            }
            if (!StringUtils.isEmpty(goodsType)) {
                intent.putExtra("tag_id", goodsType)
            }
            activity.startActivity(intent)
        }
    }
}
