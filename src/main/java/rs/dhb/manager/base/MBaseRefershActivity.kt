package rs.dhb.manager.base

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rs.dhb.R
import com.rs.dhb.base.activity.DHBActivity
import com.rs.dhb.daggerbase.CommonConponent
import com.rs.dhb.view.StatusLayout
import com.rsung.dhbplugin.view.LoadingDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Base of the seller's paged list screens: injects the screen's presenter, pulls to refresh (page
 * one again) and loads the next page on the subclass's refresh layout, and shows the load state on
 * its status layout. The subclass sets its layout in onCreate; views and the first load follow.
 */
abstract class MBaseRefershActivity : DHBActivity() {
    val context: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectActivity(CommonConponent())
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initView()
        initData()
    }

    open fun InjectActivity(conponent: CommonConponent) {}

    open fun initView() {
        getRefreshView().setOnRefreshListener {
            getBaseAdapter()?.data?.clear()
            getServerDataByRefreshView(defaultPageId())
        }
        getRefreshView().setOnLoadMoreListener { getServerDataByRefreshView(providePageId() + 1) }
    }

    open fun initData() {
        getServerDataByRefreshView(defaultPageId())
    }

    fun setTopTitle(title: String) {
        findViewById<TextView>(R.id.m_top_title)?.text = title
    }

    fun needShowLoadingDialog(): Boolean = getBaseAdapter() == null

    fun finishRefreshLayout() {
        getRefreshView().finishRefresh()
        getRefreshView().finishLoadMore()
    }

    /** A page arrived: more can be loaded while the server has a next page. */
    fun finishLoading() {
        LoadingDialog.dismiss()
        getRefreshView().setEnableLoadMore(provideHasNextPage() == 1)
        getStatusLayout().show(if (getBaseAdapter()?.data.isNullOrEmpty()) "暂无数据" else null)
    }

    fun loadFailed() {
        LoadingDialog.dismiss()
        finishRefreshLayout()
        if (getBaseAdapter()?.data.isNullOrEmpty()) getStatusLayout().show("加载失败，下拉重试")
    }

    open fun provideHasNextPage(): Int = defaultHasNextPage()

    open fun providePageId(): Int = defaultPageId()

    abstract fun getServerDataByRefreshView(pageId: Int)

    abstract fun getBaseAdapter(): BaseQuickAdapter<Any, BaseViewHolder>?

    abstract fun getStatusLayout(): StatusLayout

    abstract fun getRefreshView(): SmartRefreshLayout

    companion object {
        /** No next page until the server says so (1). */
        fun defaultHasNextPage(): Int = 0

        fun defaultPageId(): Int = 1
    }
}
