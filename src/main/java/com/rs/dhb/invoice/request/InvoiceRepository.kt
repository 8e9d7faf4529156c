/*
 * Fetches an invoice list over the network and hands the parsed result to a Kotlin lambda.
 * queryInvoices shows a loading dialog, builds a nested parameter map and posts it with a private
 * callback. That callback gives the lambda either the parsed MyInvoiceResult or null.
 */
package com.rs.dhb.invoice.request

import android.content.Context
import com.rs.dhb.base.app.AppConfig
import com.rs.dhb.config.C
import com.rs.dhb.me.bean.MyInvoiceResult
import com.rs.dhb.tools.net.RSungNet
import com.rsung.dhbplugin.json.JsonParams
import com.rsung.dhbplugin.net.NetworkCallback
import com.rsung.dhbplugin.view.LoadingDialog

class InvoiceRepository {
    /**
     * 查询发票列表
     */
    fun queryInvoices(context: Context, invoiceType: String, clientId: String, callBack: (result: MyInvoiceResult?) -> Unit) {
        LoadingDialog.show(context, null)

        val params = HashMap<String, String>()
        params["invoice_type"] = invoiceType
        params["client_id"] = clientId
        params["skey"] = AppConfig.skey
        // The outer map holds the routing keys, with the query parameters nested under "val".
        val postParams: HashMap<String, Any?> = HashMap()
        postParams["c"] = "FinanceInfo"
        postParams["a"] = "getList"
        postParams["val"] = params
        RSungNet.doPostWithHandleError(context, InvoiceListCallback(callBack), C.BaseUrl, 1051, postParams)
    }

    private class InvoiceListCallback(private val callBack: (result: MyInvoiceResult?) -> Unit) : NetworkCallback {
        override fun networkSuccess(requestCode: Int, data: Any?) {
            try {
                // Any parse or cast failure is caught, so the caller gets null instead of an
                // exception, the same as on a network failure.
                val result = JsonParams.fromJson(data.toString(), MyInvoiceResult::class.java) as MyInvoiceResult
                callBack(result)
            } catch (e: Exception) {
                e.printStackTrace()
                callBack(null)
            }
        }

        override fun networkFailure(requestCode: Int, data: Any?) {
            callBack(null)
        }
    }
}
