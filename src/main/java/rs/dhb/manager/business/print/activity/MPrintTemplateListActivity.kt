/*
 * Lists print templates under selectable categories and lets the user mark the template in use,
 * edit a non-default one, or add a new one. Clicks are passed to PrintTemplateListVM, which holds
 * the category response and the template list. The activity reads those lists back and loads them
 * into its two adapters whenever the view model's LiveData for loading, refresh, selection or edit
 * template changes. Pull-to-refresh and category changes call loadTemplates(true), while load-more
 * calls loadTemplates(false). onCreate sets the layout first, then the views and listeners, then
 * the observers, and only then calls loadData.
 */
package rs.dhb.manager.business.print.activity

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.rs.dhb.R
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse
import com.rsung.dhbplugin.util.PhoneDialer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

import rs.dhb.manager.Utils.ModuleItemHelper
import rs.dhb.manager.business.common.model.event.PageRefreshEvent
import rs.dhb.manager.business.outstock.activity.MOutStockFrameActivity
import rs.dhb.manager.business.print.adapter.PrintCategoryAdapter
import rs.dhb.manager.business.print.adapter.PrintTemplateAdapter
import rs.dhb.manager.business.print.viewmodel.PrintTemplateListVM

/**
 *  打印模板列表
 *
 */
class MPrintTemplateListActivity : MOutStockFrameActivity() {

    /**
     * These lazy lookups work only after setContentView in onCreate has run.
     */
    private val refreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.refreshLayout) }
    private val tvRight by lazy { findViewById<View>(R.id.tvRight) }
    private val recyclerCategory by lazy { findViewById<RecyclerView>(R.id.recyclerCategory) }
    private val recyclerTemplateList by lazy { findViewById<RecyclerView>(R.id.recyclerTemplateList) }

    private val categoryAdapter = PrintCategoryAdapter()
    private val templateListAdapter = PrintTemplateAdapter()

    /**
     * Created on first use and bound to this activity once per activity instance.
     */
    private val viewmodel: PrintTemplateListVM by lazy {
        ViewModelProvider(this).get(PrintTemplateListVM::class.java)
            .also { it.bindActivity(this) }
    }

    // ==================== 初始化 ====================

    private fun initView() {
        recyclerCategory.layoutManager = LinearLayoutManager(this)
        recyclerCategory.adapter = categoryAdapter
        categoryAdapter.setOnItemClickListener { adapter, view, position ->
            handleCategoryClick(adapter, view, position)
        }

        recyclerTemplateList.layoutManager = LinearLayoutManager(this)
        recyclerTemplateList.adapter = templateListAdapter
        templateListAdapter.setOnItemChildClickListener { sender, view, position ->
            handleTemplateChildClick(sender, view, position)
        }
        templateListAdapter.setOnItemClickListener { sender, view, position ->
            handleTemplateClick(sender, view, position)
        }

        refreshLayout.setOnRefreshListener { handleRefresh(it) }
        refreshLayout.setOnLoadMoreListener { handleLoadMore(it) }

        // The same edit permission also decides whether template clicks open the editor.
        tvRight.visibility = if (ModuleItemHelper.hasEditPermission()) View.VISIBLE else View.GONE
        tvRight.setOnClickListener { handleTvRightClick(it) }
    }

    private fun observeData() {
        viewmodel.getLoadingState().observe(this) { onLoadingChanged(it) }
        viewmodel.getRefreshState().observe(this) { onRefreshFinished(it) }
        viewmodel.getSelectedTemplateId().observe(this) { updateSelectedTemplate(it) }
        viewmodel.getEditTemplate().observe(this) { openEditPage(it) }
    }

    // ==================== 事件处理 ====================

    private fun handleCategoryClick(sender: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Clicking the category that is already selected does nothing, so no reload starts.
        if (categoryAdapter.data[position].isSelected) return
        // Only the clicked index ends up selected: clicking position 2 of 4 clears 0, 1 and 3.
        // This list is the one given to categoryAdapter in onLoadingChanged.
        viewmodel.getCategoryResponse()!!.printGroup!!.forEachIndexed { index, printCategoryModel ->
            printCategoryModel.setSelected(index == position)
        }
        // sender is categoryAdapter, so the new selection is redrawn before the templates reload.
        sender!!.notifyDataSetChanged()
        viewmodel.loadTemplates(true)
    }

    private fun handleTemplateChildClick(
        sender: BaseQuickAdapter<*, *>?, view: View?, position: Int
    ) {
        // Only the check icon is handled; clicks on other child views are ignored.
        when (view!!.id) {
            R.id.ivCheckTemplate -> {
                // Returns early if the template is already selected, or if its printObject or id
                // is null or empty, so selectTemplate always gets non-null values.
                if (viewmodel.getTemplateList()[position].isSelected) return
                val printObject = viewmodel.getTemplateList()[position].printObject
                if (printObject.isNullOrEmpty()) return
                val id = viewmodel.getTemplateList()[position].id
                if (id.isNullOrEmpty()) return
                viewmodel.selectTemplate(
                    viewmodel.getTemplateList()[position].printObject!!,
                    viewmodel.getTemplateList()[position].id!!,
                )
            }
        }
    }

    private fun handleTemplateClick(sender: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Without edit permission the click is ignored.
        if (!ModuleItemHelper.hasEditPermission()) return
        viewmodel.getTemplateList()[position].also {
            // A default template only shows a toast and never opens the editor.
            if (it.isDefault) {
                PhoneDialer.showToast("默认模板不能修改")
            } else {
                // Uses the same "template" extra key as openEditPage, so the edit page reads both
                // the same way.
                startActivity<MPrintTemplateEditActivity>("template" to it)
            }
        }
    }

    private fun handleRefresh(layout: RefreshLayout) {
        viewmodel.loadTemplates(true)
    }

    private fun handleLoadMore(layout: RefreshLayout) {
        viewmodel.loadTemplates(false)
    }

    private fun handleTvRightClick(view: View?) {
        viewmodel.addTemplate()
    }

    // ==================== 数据观察 ====================

    private fun updateSelectedTemplate(id: String?) {
        // A null or empty id is ignored and the current marks stay as they are.
        if (id.isNullOrEmpty()) return
        // Matches by id, so every template with that id is marked and all others are cleared.
        viewmodel.getTemplateList().forEachIndexed { index, template ->
            template.setSelected(template.id == id)
        }
        templateListAdapter.notifyDataSetChanged()
    }

    private fun openEditPage(template: PrintTemplateResponse.PrintTemplateModel<*>?) {
        if (template == null) return
        startActivity<MPrintTemplateEditActivity>("template" to template)
    }

    private fun onLoadingChanged(show: Boolean) {
        // No-more-data is set only while loading is shown and the list is empty, for example on a
        // first load that returns nothing.
        refreshLayout.setNoMoreData(show && viewmodel.getTemplateList().size == 0)
        // Both adapters get fresh data on every loading-state change, including the category list
        // after loadData.
        categoryAdapter.setNewData(viewmodel.getCategoryResponse()?.printGroup)
        templateListAdapter.setNewData(viewmodel.getTemplateList())
    }

    private fun onRefreshFinished(hasMoreData: Boolean) {
        // One callback serves both pull-to-refresh and load-more, so both indicators are closed
        // here.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        refreshLayout.setNoMoreData(!hasMoreData)
        templateListAdapter.setNewData(viewmodel.getTemplateList())
    }

    // ==================== Activity 生命周期 ====================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageRefreshEvent(event: PageRefreshEvent) {
        // Events for other pages are ignored; autoRefresh fires the refresh listener, which
        // reloads through loadTemplates(true).
        if (event.getPage() == PageRefreshEvent.Page.TEMPLATE_LIST) {
            refreshLayout.autoRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_print_template_list)

        // Views and adapters are set up before the observers, so LiveData updates always find them
        // ready.
        initView()
        observeData()
        viewmodel.loadData()
    }
}
