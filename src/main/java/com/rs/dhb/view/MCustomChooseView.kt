/*
 * The view is both a RecyclerView and its own network callback. init() sets the layout manager and
 * adapter, wires the item tap and posts request 2064 (ClientManager getClientList with the skey);
 * networkSuccess then refills the list and redraws it. The adapter is built over the customs list
 * itself, so clearing and refilling that list changes what it shows. Nothing appears until init()
 * runs, and a failed request leaves the list as it was.
 */
package com.rs.dhb.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rs.dhb.R
import com.rs.dhb.base.app.AppConfig
import com.rs.dhb.config.C
import com.rs.dhb.tools.net.RSungNet
import com.rsung.dhbplugin.json.JsonParams
import com.rsung.dhbplugin.net.NetworkCallback
import rs.dhb.manager.custom.model.MCustomDetailResult.MCustomDetailData

/** The seller's customers to choose one from: init() loads them; a tap hands the chosen one to onCustomChosen. */
class MCustomChooseView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs), NetworkCallback {
    var onCustomChosen: ((MCustomDetailData) -> Unit)? = null
    private val customs = mutableListOf<MCustomDetailData>()
    private val customAdapter = object : BaseQuickAdapter<MCustomDetailData, BaseViewHolder>(R.layout.item_m_online_cart, customs) {
        override fun convert(holder: BaseViewHolder, item: MCustomDetailData) {
            // Each row shows the customer's name and its default staff name in the cart item
            // layout's name and number fields.
            holder.setText(R.id.cart_goods_name, item.client_name).setText(R.id.cart_goods_number, item.default_staff_name)
        }
    }

    fun init() {
        layoutManager = DHBLinearLayoutManager(context)
        adapter = customAdapter
        // The position indexes customs directly, which matches the rows because the adapter shows
        // that same list.
        customAdapter.setOnItemClickListener { _, _, position -> onCustomChosen?.invoke(customs[position]) }
        val data = hashMapOf("skey" to AppConfig.skey)
        RSungNet.doPostWithHandleError(context, this, C.BaseUrl, 2064, hashMapOf("c" to "ClientManager", "a" to "getClientList", "val" to data))
    }

    override fun networkSuccess(requestCode: Int, result: Any?) {
        customs.clear()
        // A null parse result or null data leaves the list empty instead of failing.
        customs.addAll((JsonParams.fromJson(result.toString(), Customs::class.java) as Customs?)?.data ?: emptyList())
        // the staff fallback of a customer opened through ClientQuery (QueryCallback), shown and handed on
        for (custom in customs.filter { it.default_staff_id.isNullOrEmpty() && !it.staff_id.isNullOrEmpty() }) {
            // Only a customer with no default staff id but with a staff id is changed; one that
            // already has a default staff keeps it.
            custom.default_staff_id = custom.staff_id
            custom.default_staff_name = custom.staff_name
        }
        customAdapter.notifyDataSetChanged()
    }

    override fun networkFailure(requestCode: Int, reason: Any?) {}

    private class Customs {
        var data: List<MCustomDetailData>? = null
    }
}
