/*
 * Keeps one print template across the edit screen's recreation and saves it through printQuery.
 */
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
        // Without a template, save does nothing and onSaved is not called.
        val edited = template ?: return
        val input = mapOf("name" to edited.name, "printObject" to edited.printObject, "device" to edited.device,
            "printNum" to edited.printNum, "paperType" to edited.paperType, "datasources" to edited.datasources)
        // The request is kept in disposables so that clear in onCleared disposes it when the
        // screen goes away for good. onSaved runs from printQuery's last callback.
        disposables.add(printQuery(PrintApi.SAVE_TEMPLATE_MUTATION, mapOf("id" to edited.id, "template" to input), Map::class.java, {}) { onSaved() })
    }

    override fun onCleared() {
        disposables.clear()
    }
}
