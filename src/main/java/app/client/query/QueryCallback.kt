package app.client.query

import android.app.Activity
import android.widget.Toast
import com.rsung.dhbplugin.json.JsonParams
import com.rsung.dhbplugin.net.NetworkCallback
import com.rsung.dhbplugin.net.NetworkCallbackDefaults
import org.json.JSONObject
import rs.dhb.manager.custom.model.MCustomDetailResult
import rs.dhb.manager.order.activity.MOnLineCartActivity

/**
 * QueryCallback / 查询回调
 */
class QueryCallback(private val activity: Activity) : NetworkCallback {

    override fun networkException(requestCode: Int, result: Any?, e: Exception?) {
        NetworkCallbackDefaults.networkException(this, requestCode, result, e)
    }

    override fun permissionDenied(
        response: JSONObject?,
        requestCode: Int,
        url: String?,
        message: String?
    ) {
        NetworkCallbackDefaults.permissionDenied(this, response, requestCode, url, message)
    }

    override fun networkFailure(requestCode: Int, reason: Any?) {
        // 客户信息查询失败
        // Customer info query failed

        // 显示查询失败提示
        // Show query failed message
        activity.runOnUiThread {
            showQueryFailedToast(activity)
        }
    }

    override fun networkSuccess(requestCode: Int, result: Any?) {
        // 客户信息请求成功
        // Customer info request succeeded

        try {
            // A null parse result throws and is reported as a parse failure
            val resultObj = JsonParams.fromJson(result.toString(), MCustomDetailResult::class.java)
                as MCustomDetailResult
            // A parsed result with null data counts as customer not found, while a parse error or
            // failed cast lands in the catch block.
            val data = resultObj.data

            if (data != null) {
                // 处理返回的客户数据
                // Process returned customer data

                // 处理默认业务员
                // Fall back to the staff member as default staff
                if (data.default_staff_id.isNullOrEmpty() &&
                    !data.staff_id.isNullOrEmpty()) {
                    // The id and name are copied together, and only when no default exists, so a
                    // present default staff member is never overwritten.
                    data.default_staff_id = data.staff_id
                    data.default_staff_name = data.staff_name
                }

                // 处理最后下单时间
                // Handle last order time
                if (data.last_order_at.isNullOrEmpty() &&
                    !data.last_order_date.isNullOrEmpty()) {
                    // last_order_date serves only as a fallback, and a non-empty last_order_at is
                    // kept as it is.
                    data.last_order_at = data.last_order_date
                }

                // Any exception thrown while starting the screen is also caught below and reported
                // as a parse failure. This call is not posted through runOnUiThread, unlike the
                // toasts.
                MOnLineCartActivity.Companion.start(activity, true, data)
            } else {
                // 未查询到客户信息
                // Customer information not found
                activity.runOnUiThread {
                    showNotFoundToast(activity)
                }
            }
        } catch (e: Exception) {
            // 解析客户信息失败
            // Failed to parse customer information
            e.printStackTrace()
            // Toasts are posted through runOnUiThread so they can show even when this callback
            // runs off the main thread.
            activity.runOnUiThread {
                showParseFailedToast(activity)
            }
        }
    }

    /**
     * 显示查询失败提示
     * Show query failed message
     */
    private fun showQueryFailedToast(activity: Activity) {
        Toast.makeText(activity, "查询客户信息失败", Toast.LENGTH_SHORT).show()
    }

    /**
     * 显示未查询到客户信息提示
     * Show customer information not found message
     */
    private fun showNotFoundToast(activity: Activity) {
        Toast.makeText(activity, "未查询到客户信息", Toast.LENGTH_SHORT).show()
    }

    /**
     * 显示解析失败提示
     * Show parsing failed message
     */
    private fun showParseFailedToast(activity: Activity) {
        Toast.makeText(activity, "客户信息解析失败", Toast.LENGTH_SHORT).show()
    }
}
