/*
 * Shows and edits one customer's online cart for the seller. The customer comes from the intent
 * extra or the customer popup and is held in custom, and each load asks for the cart of its
 * client_id, so nothing loads without one. onResume reloads the cart, which is how goods added on
 * the search screen show up. networkSuccess replaces the whole list the adapter shares. A staff
 * choice only edits the held customer's staff fields and the labels.
 */
package rs.dhb.manager.order.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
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
import rs.dhb.manager.custom.model.MCustomDetailResult
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem
import rs.dhb.manager.goods.model.MOnlineCartListResult
import rs.dhb.manager.home.model.CommonMCustom
import rs.dhb.manager.home.model.MOnLineStaffItemModel
import rs.dhb.manager.view.CustomerChoosePop

/**
 * The seller's online cart for one customer: the customer (another chosen in the customer popup),
 * the staff member of the order (chosen on the staff screen) and the goods in the customer's cart,
 * reloaded each time the screen shows; a tap on a line changes it in the spec dialog, the add
 * button finds more goods.
 */
class MOnLineCartActivity : DHBActivity(), NetworkCallback {
    private var custom: MCustomDetailResult.MCustomDetailData? = null
    private val items = mutableListOf<MOnlineCartGoodsItem>()
    /**
     * Draws from items itself, so a reload only has to refill that list and notify. A row reads
     * the name, the option name, and the price × count with unit: whole_price 12.5, number 3 and
     * units "box" give "¥12.5 × 3box". A missing option name or unit shows as nothing.
     */
    private val adapter = object : BaseQuickAdapter<MOnlineCartGoodsItem, BaseViewHolder>(R.layout.item_m_online_cart, items) {
        override fun convert(holder: BaseViewHolder, item: MOnlineCartGoodsItem) {
            holder.setText(R.id.cart_goods_name, "${item.goods_name} ${item.options_name ?: ""}")
                .setText(R.id.cart_goods_number, "¥${item.whole_price} × ${item.number}${item.units ?: ""}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_m_online_cart)
        // May be null; then the labels show their placeholders, and neither the cart load nor the
        // staff choice does anything.
        custom = intent.getSerializableExtra(EXTRA_CUSTOM) as MCustomDetailResult.MCustomDetailData?
        text(R.id.m_top_title).text = "购物车"
        findViewById<RecyclerView>(R.id.cart_list)!!.let {
            it.layoutManager = DHBLinearLayoutManager(this)
            it.adapter = adapter
        }
        text(R.id.cart_custom).setOnClickListener { chooseCustom() }
        text(R.id.cart_staff).setOnClickListener { chooseStaff() }
        text(R.id.cart_add_goods).setOnClickListener { MOnLineGoodsSearchActivity.start(this, custom) }
        adapter.setOnItemClickListener { _, _, position ->
            GoodsOptionCartHelper(this).apply { setResultCallback(changed) }.showCartOptions(items[position], null)
        }
        // Only the labels are set here; the first cart load comes from onResume, which runs after
        // onCreate.
        showCustom()
    }

    override fun onResume() {
        super.onResume()
        loadCart()
    }

    /** A line changed in the spec dialog: the cart shows it anew. */
    private val changed = object : DialogCallback() {
        override fun callBack(type: Int, data: Any?) {
            loadCart()
        }
    }

    fun getCurrentCustom(): CommonMCustom? = custom

    private fun text(id: Int): TextView = findViewById(id)!!

    private fun showCustom() {
        text(R.id.cart_custom).text = "客户：${custom?.client_name ?: "未选择"}"
        text(R.id.cart_staff).text = "业务员：${custom?.default_staff_name ?: "未指定"}"
    }

    /**
     * A choice replaces the whole customer, so the labels, the staff and the cart all follow the
     * new client; the popup closes only after a choice.
     */
    private fun chooseCustom() {
        val pop = CustomerChoosePop(this)
        XPopup.Builder(this).build(pop).show()
        pop.getCustomChooseView().onCustomChosen = {
            custom = it
            showCustom()
            loadCart()
            pop.dismiss()
        }
    }

    private fun chooseStaff() {
        // Without a customer the tap does nothing. The client id and the current staff id go
        // along, and the answer comes back in onActivityResult under REQUEST_STAFF.
        val customer = custom ?: return
        val intent = Intent(this, MOnLineStaffChooseActivity::class.java)
            .putExtra(MOnLineStaffChooseActivity.getInIntentSelectClientId(), customer.client_id)
            .putExtra(MOnLineStaffChooseActivity.getInIntentSelectStaffId(), customer.default_staff_id)
        startActivityForResult(intent, REQUEST_STAFF)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed result of the staff request that holds a staff member counts, and a
        // cancel leaves the staff as it was. The change is kept on the held customer only; no
        // request is sent here.
        val staff = data?.getSerializableExtra(MOnLineStaffChooseActivity.getOutIntentSelectStaff()) as MOnLineStaffItemModel?
        if (requestCode == REQUEST_STAFF && resultCode == RESULT_OK && staff != null) {
            custom?.default_staff_id = staff.staff_id
            custom?.default_staff_name = staff.staff_name
            showCustom()
        }
    }

    private fun loadCart() {
        val customer = custom ?: return
        // Request 2061 posts skey and the customer's client_id to cartList, and the answer arrives
        // in networkSuccess.
        val data = hashMapOf<String, Any?>("skey" to AppConfig.skey, "client_id" to customer.client_id)
        RSungNet.doPostWithHandleError(this, this, C.BaseUrl, 2061, hashMapOf("c" to "Admin/AdminCartGoods", "a" to "cartList", "val" to data))
    }

    /**
     * Every answer is read as the cart list, since cartList is the only request this screen sends.
     * An unreadable answer or a null data clears the list and shows the empty notice.
     */
    override fun networkSuccess(requestCode: Int, result: Any?) {
        val list = (JsonParams.fromJson(result.toString(), MOnlineCartListResult::class.java) as MOnlineCartListResult?)?.data
        items.clear()
        items.addAll(list ?: emptyList())
        adapter.notifyDataSetChanged()
        text(R.id.cart_empty).visibility = if (items.isEmpty()) TextView.VISIBLE else TextView.GONE
    }

    /**
     * A failed load keeps the list as it was.
     */
    override fun networkFailure(requestCode: Int, reason: Any?) {}

    companion object {
        private const val EXTRA_CUSTOM = "custom"
        private const val REQUEST_STAFF = 100

        /** Opens the cart of this customer; clearTop closes the screens above an open cart first. */
        fun start(activity: Activity, clearTop: Boolean, custom: MCustomDetailResult.MCustomDetailData?) {
            val intent = Intent(activity, MOnLineCartActivity::class.java).putExtra(EXTRA_CUSTOM, custom)
            if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }
}
