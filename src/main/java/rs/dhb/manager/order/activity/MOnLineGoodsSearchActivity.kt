/*
 * Lists goods for the seller to put into a customer's cart and opens the spec dialog on the one
 * tapped. Each search posts the trimmed term as request 2063, and networkSuccess replaces the list
 * the adapter draws from. A search for the empty term runs as soon as the screen opens.
 */
package rs.dhb.manager.order.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rs.dhb.R
import com.rs.dhb.base.activity.DHBActivity
import com.rs.dhb.base.app.AppConfig
import com.rs.dhb.base.callback.DialogCallback
import com.rs.dhb.config.C
import com.rs.dhb.tools.net.RSungNet
import com.rs.dhb.view.DHBLinearLayoutManager
import com.rsung.dhbplugin.json.JsonParams
import com.rsung.dhbplugin.net.NetworkCallback
import rs.dhb.manager.Utils.GoodsOptionCartHelper
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem
import rs.dhb.manager.goods.model.MOnlineCartListResult
import rs.dhb.manager.home.model.CommonMCustom

/** Finds goods to add to the customer's cart: the goods whose name holds the search term; a tap opens its specs. */
class MOnLineGoodsSearchActivity : DHBActivity(), NetworkCallback {
    private var custom: CommonMCustom? = null
    private val items = mutableListOf<MOnlineCartGoodsItem>()
    /**
     * A row reads the name and the price per unit: whole_price 8 and units "bag" give "¥8/bag".
     */
    private val adapter = object : BaseQuickAdapter<MOnlineCartGoodsItem, BaseViewHolder>(R.layout.item_m_online_cart, items) {
        override fun convert(holder: BaseViewHolder, item: MOnlineCartGoodsItem) {
            holder.setText(R.id.cart_goods_name, item.goods_name).setText(R.id.cart_goods_number, "¥${item.whole_price}/${item.units}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_m_online_goods_search)
        // May be null; it is only handed back through getCurrentCustom.
        custom = intent.getSerializableExtra(EXTRA_CUSTOM) as CommonMCustom?
        findViewById<RecyclerView>(R.id.goods_search_list)!!.let {
            it.layoutManager = DHBLinearLayoutManager(this)
            it.adapter = adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            GoodsOptionCartHelper(this).apply { setResultCallback(added) }.showGoodsOptions(items[position])
        }
        val search = findViewById<EditText>(R.id.goods_search_et)!!
        // Consumes only the keyboard's search action, which runs the search; any other action goes
        // on to the default handling.
        search.setOnEditorActionListener { _, actionId, _ -> (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search(search.text.toString()) } }
        findViewById<android.view.View>(R.id.goods_search_btn)!!.setOnClickListener { search(search.text.toString()) }
        search("")
    }

    /** Goods went to the cart: the cart shows them when the seller goes back. */
    private val added = object : DialogCallback() {
        override fun callBack(type: Int, data: Any?) {
            setResult(RESULT_OK)
        }
    }

    fun getCurrentCustom(): CommonMCustom? = custom

    private fun search(term: String) {
        // The request carries the term and skey but no customer.
        val data = hashMapOf("skey" to AppConfig.skey, "search" to term.trim())
        RSungNet.doPostWithHandleError(this, this, C.BaseUrl, 2063, hashMapOf("c" to "Admin/AdminGoods", "a" to "onLineGoodsList", "val" to data))
    }

    override fun networkSuccess(requestCode: Int, result: Any?) {
        // Replaces the whole list; an unreadable answer or null data leaves it empty.
        items.clear()
        items.addAll((JsonParams.fromJson(result.toString(), MOnlineCartListResult::class.java) as MOnlineCartListResult?)?.data ?: emptyList())
        adapter.notifyDataSetChanged()
    }

    /**
     * A failed search keeps the earlier results.
     */
    override fun networkFailure(requestCode: Int, reason: Any?) {}

    companion object {
        private const val EXTRA_CUSTOM = "custom"

        fun start(activity: Activity, custom: CommonMCustom?) {
            activity.startActivity(Intent(activity, MOnLineGoodsSearchActivity::class.java).putExtra(EXTRA_CUSTOM, custom))
        }
    }
}
