/*
 * Edits a print template held in PrintTemplateEditVM, so the edit outlives the activity's
 * recreation. onCreate takes the template from the intent only on first creation, shows its fields
 * and wires popups for paper type and print count. On save it copies the typed name into the
 * template and asks the view model to save. After a successful save it posts a PageRefreshEvent
 * for the template list and finishes.
 */
package rs.dhb.manager.business.print.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.rs.dhb.R
import com.rs.dhb.base.activity.DHBActivity
import com.rs.dhb.tools.okhttp.response.PrintTemplateResponse.PrintTemplateModel
import org.greenrobot.eventbus.EventBus
import rs.dhb.manager.business.common.model.event.PageRefreshEvent
import rs.dhb.manager.business.print.viewmodel.PrintTemplateEditVM

/** Edits the print template of the extra "template": its name, paper type and print count; saving reloads the template list. */
class MPrintTemplateEditActivity : DHBActivity() {
    val viewModel: PrintTemplateEditVM by lazy { ViewModelProvider(this).get(PrintTemplateEditVM::class.java) }
    val paperTypeText: TextView by lazy { findViewById(R.id.tvPaperType) }
    val printNumText: TextView by lazy { findViewById(R.id.tvPrintNum) }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_print_template_edit)
        // Only the first creation reads the extra. After a recreation the view model still holds
        // the edited template, so pending changes are kept.
        if (viewModel.getTemplate() == null) {
            viewModel.setTemplate(intent.getSerializableExtra("template") as PrintTemplateModel<String>)
        }
        // The "template" extra must be present on the first start, or the cast and the !! fail.
        val template = viewModel.getTemplate()!!
        val name = findViewById<EditText>(R.id.etTemplateName)
        name.setText(template.name)
        paperTypeText.text = template.paperType
        printNumText.text = getString(R.string.print_num_format, template.printNum)
        paperTypeText.setOnClickListener {
            val specs = resources.getStringArray(R.array.print_paper_types).toList()
            PaperSpecSelectPopup(this, getString(R.string.print_paper_type), specs, template.paperType, PaperTypeSelectListener(this)).showListPopup()
        }
        printNumText.setOnClickListener {
            // The count choices are 1 to 4. The current count is preselected, or nothing is when
            // printNum lies outside that range.
            val nums = (1..4).map { Pair(it, getString(R.string.print_num_format, it)) }
            PrintNumberSelectPopup(this, getString(R.string.print_num), nums, nums.firstOrNull { it.first == template.printNum }, PrintNumSelectListener(this)).showListPopup()
        }
        findViewById<View>(R.id.btnSave).setOnClickListener {
            // The typed name reaches the template only here, so it is saved trimmed.
            template.name = name.text.toString().trim()
            viewModel.save {
                EventBus.getDefault().post(PageRefreshEvent(PageRefreshEvent.Page.TEMPLATE_LIST))
                finish()
            }
        }
    }
}
