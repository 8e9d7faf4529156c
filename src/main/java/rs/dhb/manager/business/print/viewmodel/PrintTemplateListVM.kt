package rs.dhb.manager.business.print.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.rs.dhb.tools.okhttp.api.PrintApi
import com.rs.dhb.tools.okhttp.applySchedulers
import com.rs.dhb.tools.okhttp.convert
import com.rs.dhb.tools.okhttp.request.GraphqlRequest
import com.rs.dhb.tools.okhttp.response.PrintCategoryResponse
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse.PrintTemplateModel
import com.rsung.dhbplugin.util.PhoneDialer
import common.network.api.http.retrofit.service.client.ApiManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Sends a query of [PrintApi] and hands its answer, as [type], to [onData]; a failure shows its message and goes to [onError]. */
internal fun <T> printQuery(query: String, variables: Map<String, Any?>, type: Class<T>, onError: () -> Unit, onData: (T) -> Unit): Disposable =
    ApiManager.create(PrintApi::class.java).executeGraphql(GraphqlRequest(query, variables)).convert().applySchedulers()
        .subscribe({ onData(Gson().run { fromJson(toJsonTree(it), type) }) }, { PhoneDialer.showToast(it.message); onError() })

/**
 * The print templates (print service): the categories, the templates of the selected one page by
 * page (its default template first), and the one in use, which [selectTemplate] changes.
 */
class PrintTemplateListVM : ViewModel() {
    private val loadingState = MutableLiveData<Boolean>()
    /** Whether more pages follow, after each load. */
    private val refreshState = MutableLiveData<Boolean>()
    private val selectedTemplateId = MutableLiveData<String?>()
    private val editTemplate = MutableLiveData<PrintTemplateModel<*>?>()
    private val disposables = CompositeDisposable()
    private var categoryResponse: PrintCategoryResponse? = null
    private var templateList = mutableListOf<PrintTemplateModel<String>>()
    private var page = 0

    /** The list keeps no screen: it answers through its LiveData. */
    fun bindActivity(activity: Activity) {}

    fun getLoadingState(): LiveData<Boolean> = loadingState
    fun getRefreshState(): LiveData<Boolean> = refreshState
    fun getSelectedTemplateId(): LiveData<String?> = selectedTemplateId
    fun getEditTemplate(): LiveData<PrintTemplateModel<*>?> = editTemplate
    fun getCategoryResponse(): PrintCategoryResponse? = categoryResponse
    fun getTemplateList(): MutableList<PrintTemplateModel<String>> = templateList

    private fun selectedObject() = categoryResponse?.printGroup?.firstOrNull { it.isSelected }?.printObject

    fun loadData() {
        disposables.add(printQuery(PrintApi.PRINT_GROUP_QUERY, mapOf("device" to PrintApi.DEVICE_BLUETOOTH), PrintCategoryResponse::class.java, {}) {
            it.printGroup?.firstOrNull()?.setSelected(true)
            categoryResponse = it
            loadTemplates(true)
        })
    }

    /** The first page again ([refresh]) or the next one. */
    fun loadTemplates(refresh: Boolean) {
        val printObject = selectedObject() ?: return
        val next = if (refresh) 1 else page + 1
        loadingState.value = true
        val variables = mapOf("printObject" to printObject, "device" to PrintApi.DEVICE_BLUETOOTH, "page" to next)
        disposables.add(printQuery(PrintApi.TEMPLATE_LIST_QUERY, variables, PrintTemplateResponse::class.java, { refreshState.value = false }) { r ->
            val list = if (refresh) mutableListOf() else templateList.toMutableList()
            if (refresh) r.defaultTemplate?.let { it.isDefault = true; list.add(it) }
            list.addAll(r.templateList2?.template.orEmpty())
            val inUse = r.templateActivities?.firstOrNull()?.templateId ?: r.defaultTemplate?.id
            list.forEach { it.setSelected(it.id == inUse) }
            templateList = list
            page = next
            loadingState.value = false
            refreshState.value = r.templateList2 != null && r.templateList2.page * r.templateList2.pageSize < r.templateList2.total
        })
    }

    /** Makes the template [id] the one in use for [printObject]. */
    fun selectTemplate(printObject: String, id: String) {
        val variables = mapOf("templateId" to id.toInt(), "printObject" to printObject)
        disposables.add(printQuery(PrintApi.getSaveTemplateActivitiesMutation(), variables, Map::class.java, {}) {
            selectedTemplateId.value = id
        })
    }

    /** A new template of the selected category, set up as its default one, to edit. */
    fun addTemplate() {
        val printObject = selectedObject() ?: return
        val base = templateList.firstOrNull { it.isDefault }
        editTemplate.value = PrintTemplateModel<String>().apply {
            this.printObject = printObject
            device = PrintApi.DEVICE_BLUETOOTH
            printNum = base?.printNum ?: 1
            paperType = base?.paperType
            datasources = base?.datasources
        }
    }

    override fun onCleared() {
        disposables.clear()
    }
}
