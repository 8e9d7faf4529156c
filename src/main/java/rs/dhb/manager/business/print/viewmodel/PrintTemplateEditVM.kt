package rs.dhb.manager.business.print.viewmodel

import androidx.lifecycle.ViewModel
import com.rs.dhb.tools.okhttp.api.PrintApi
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse.PrintTemplateModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** The template being edited; [save] sends it to the print service (a new one when it has no id). */
class PrintTemplateEditVM : ViewModel() {
    private var template: PrintTemplateModel<String>? = null
    private val disposables = CompositeDisposable()

    fun getTemplate(): PrintTemplateModel<String>? = template

    fun setTemplate(template: PrintTemplateModel<String>) {
        this.template = template
    }

    fun save(onSaved: () -> Unit) {
        val t = template ?: return
        val input = mapOf("name" to t.name, "printObject" to t.printObject, "device" to t.device,
            "printNum" to t.printNum, "paperType" to t.paperType, "datasources" to t.datasources)
        disposables.add(printQuery(PrintApi.SAVE_TEMPLATE_MUTATION, mapOf("id" to t.id, "template" to input), Map::class.java, {}) { onSaved() })
    }

    override fun onCleared() {
        disposables.clear()
    }
}
