/*
 * Shows a paged list of staff for one client and lets the user pick one, returning it to the
 * calling screen. The caller passes the client id and the currently chosen staff id under the
 * companion's input keys, and reads the picked item back under the output key. Each page request
 * goes to the presenter, which answers through staffListSuccess or staffListFail. The first
 * successful answer builds the adapter and later ones append to it. Tapping a row sets RESULT_OK
 * with that item and closes the screen.
 */
package rs.dhb.manager.order.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rs.dhb.R
import com.rs.dhb.daggerbase.CommonConponent
import com.rs.dhb.view.StatusLayout
import com.rs.dhb.view.DHBLinearLayoutManager
import com.rsung.dhbplugin.view.LoadingDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import javax.inject.Inject

import rs.dhb.manager.base.MStandardFlowRefershActivity
import rs.dhb.manager.basemodel.BaseData
import rs.dhb.manager.home.model.MOnLineStaffDataModel
import rs.dhb.manager.home.model.MOnLineStaffItemModel
import app.client.query.MOnLineStaffChoosePresenter
import rs.dhb.manager.order.view.MOnLineStaffChooseView

class MOnLineStaffChooseActivity:MStandardFlowRefershActivity(),MOnLineStaffChooseView{    //MOnLineStaffChooseView是接口，实现的方法都在这个界面，

    companion object {
        /**
         * The key getters let callers use the same strings that initData and handlerOnItemClick
         * read and write.
         */
        fun getInIntentSelectClientId(): String {
            return inClientIdExtra
        }

        fun getInIntentSelectStaffId(): String {
            return inStaffIdExtra
        }

        fun getOutIntentSelectStaff(): String {
            return outStaffExtra
        }

        private val inClientIdExtra = "in_intent_select_client_id"
        private val inStaffIdExtra = "in_intent_select_staff_id"
        private val outStaffExtra = "out_intent_select_staff"
    }

    /**
     * Filled by InjectActivity through the component, so it must be injected before
     * getServerDataByRefreshView runs.
     */
    @Inject
    lateinit var presenter:MOnLineStaffChoosePresenter

    /**
     * 选中的客户Id
     */
    lateinit var mSelectClientId:String

    /**
     * 选中的业务员Id
     */
    lateinit var mSelectStaffId:String

    protected var mAdapter:BaseQuickAdapter<Any, BaseViewHolder>? = null //初始化Adapter这里的第一个类型不定
    /**
     * Holds only the latest page response, replaced on each success, and handed to the base class
     * through getBaseData.
     */
    var mData: MOnLineStaffDataModel.MOnLineStaffData? = null
    override fun InjectActivity(conponent: CommonConponent) {
        conponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_m_staff_on_line_order)
    }

    /**
     * 初始化
     */
    override fun initView() {
        super.initView()
        setTopTitle("选择业务员")     //对应的标题
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // A missing extra falls back to "0". Both lateinit fields are set before super.initData(),
        // so any load started from that call can read them.
        mSelectClientId=intent.getStringExtra(inClientIdExtra)?:"0"
        mSelectStaffId=intent.getStringExtra(inStaffIdExtra)?:"0"
        super.initData()
    }

    /**
     *  业务员列表加载成功

     */
    override fun staffListSuccess(data: MOnLineStaffDataModel.MOnLineStaffData) {
        finishRefreshLayout()  //结束上下拉刷新
        mData=data
        val staffList=data.listsData
        // The first success builds the adapter and binds the RecyclerView once. Later pages are
        // appended, so a first page of 10 followed by a second of 10 shows 20 rows.
        if (mAdapter == null) {
            mAdapter = getMyAdapter(staffList)   //赋值，参数列表类型见getMyAdapter方法的参数类型
            findViewById<RecyclerView>(R.id.customListRv)?.layoutManager= DHBLinearLayoutManager(context)
            findViewById<RecyclerView>(R.id.customListRv)?.adapter=mAdapter
            // Only the position is used; the item is looked up again in handlerOnItemClick.
            mAdapter?.setOnItemClickListener { adapter, view, position ->
                handlerOnItemClick(adapter, position)  //选完了，返回结果
            }
        } else {
            mAdapter?.data?.addAll(staffList)
            mAdapter?.notifyDataSetChanged()
        }

        finishLoading()    //对应加载状态的结束
    }

    override fun staffListFail(reason: Any?) {
       loadFailed()        //加载失败处理
    }

    /**
     * 创建Adapter
     *
     */
    private fun getMyAdapter(list: List<MOnLineStaffItemModel>) =
        object : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_m_online_staff_choose,list.toMutableList<Any>()) {   //对应的item
            override fun convert(holder: BaseViewHolder, item: Any) {
                val itemData = item as MOnLineStaffItemModel
                holder.setText(R.id.tv_company_name,itemData.staff_name)       //item中的name
                holder.setText(R.id.phoneTv,itemData.mobile)                   //item中的mobile
                val selectedTv = holder.getView<TextView>(R.id.selectTv)       //选择框
                // Only rows whose staff_id equals the incoming id show the marker, so the "0"
                // default marks none unless an id is "0". INVISIBLE keeps the row's layout space.
                if (itemData.staff_id == mSelectStaffId) {      //需要选择的业务员id等于已经选择的id？
                    selectedTv.visibility = View.VISIBLE
                } else {
                    selectedTv.visibility = View.INVISIBLE
                }
            }
        }

    override fun getServerDataByRefreshView(pageId: Int) {
       if (needShowLoadingDialog()){           //需要时显示加载框
           LoadingDialog.show(context,"")
       }
        // The result arrives asynchronously through staffListSuccess or staffListFail.
        presenter.loadStaffList(context,pageId,mSelectClientId)
    }

    override fun getBaseAdapter(): BaseQuickAdapter<Any, BaseViewHolder>? {
       return mAdapter
    }

    /**
     * 返回选中的业务员，并且关闭页面
     */
    private fun handlerOnItemClick(adapter: BaseQuickAdapter<*, *>?, position: Int) {
        // The cast holds because getMyAdapter fills the list only with MOnLineStaffItemModel
        // items.
        val returnInfo = adapter?.data?.get(position) as MOnLineStaffItemModel
        val intent = Intent()
        intent.putExtra(outStaffExtra, returnInfo)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getStatusLayout(): StatusLayout {
        // The !! throws if the layout has no view with this id.
        return findViewById(R.id.statusView)!!
    }

    override fun getRefreshView(): SmartRefreshLayout {
        return findViewById(R.id.refershLayout)!!
    }

    override fun getBaseData(): BaseData? {
        return mData
    }

}
