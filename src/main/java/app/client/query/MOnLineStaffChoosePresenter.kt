/*
 * Posts the action getOnLineStaffList of Admin/AdminStaff through RSungNet with the session key,
 * the client id, the page and step 20, under request code 2060. The answer reaches the view by one
 * of two calls: staffListSuccess with the parsed data, or staffListFail with the raw result, the
 * failure reason or the exception.
 */
package app.client.query

import android.content.Context
import com.rs.dhb.base.app.AppConfig
import com.rs.dhb.config.C
import com.rs.dhb.tools.net.RSungNet
import com.rsung.dhbplugin.json.JsonParams
import com.rsung.dhbplugin.net.NetworkCallback
import javax.inject.Inject
import rs.dhb.manager.home.model.MOnLineStaffDataModel
import rs.dhb.manager.order.view.MOnLineStaffChooseView

/** Loads the seller's staff a page at a time for the staff choice of a customer's order. */
class MOnLineStaffChoosePresenter @Inject constructor(private val view: MOnLineStaffChooseView) : NetworkCallback {

    fun loadStaffList(context: Context, pageId: Int, clientId: String) {
        val data = hashMapOf<String, Any?>("skey" to AppConfig.skey, "client_id" to clientId, "page_id" to pageId, "step" to 20)
        val params = hashMapOf<String, Any?>("c" to "Admin/AdminStaff", "a" to "getOnLineStaffList", "val" to data)
        RSungNet.doPostWithHandleError(context, this, C.BaseUrl, 2060, params)
    }

    override fun networkSuccess(requestCode: Int, result: Any?) {
        // A parse that yields no model, or a model whose data is null, counts as a failure, and
        // the view gets the raw result text.
        val model = JsonParams.fromJson(result.toString(), MOnLineStaffDataModel::class.java) as MOnLineStaffDataModel?
        model?.data?.let { view.staffListSuccess(it) } ?: view.staffListFail(result)
    }

    override fun networkFailure(requestCode: Int, reason: Any?) {
        view.staffListFail(reason)
    }

    override fun networkException(requestCode: Int, result: Any?, e: Exception?) {
        // The base behaviour runs first, then the view is told, with the exception rather than the
        // result.
        super.networkException(requestCode, result, e)
        view.staffListFail(e)
    }
}
