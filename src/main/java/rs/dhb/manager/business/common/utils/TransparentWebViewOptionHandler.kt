/*
 * Opens CommonX5ClientWebViewActivity with sample pages to show a see-through web view, picked by
 * label from a list popup. invoke forwards to onOptionSelected. That method dismisses the popup,
 * then launches the activity through launchWithOptions with either an inline data: URL or an asset
 * file URL, and then shows a toast describing the result. Labels that match no branch return
 * without launching anything or showing a toast.
 */
package rs.dhb.manager.business.common.utils

import androidx.fragment.app.FragmentActivity
import com.rs.dhb.base.activity.CommonX5ClientWebViewActivity
import com.rsung.dhbplugin.util.PhoneDialer
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

/**
 * 透明WebView效果处理器
 */
internal class TransparentWebViewOptionHandler(
    private val activity: FragmentActivity
) : (DHBListSelectSinglePopup<String>, String) -> Unit {
    override fun invoke(popup: DHBListSelectSinglePopup<String>, option: String) {
        onOptionSelected(popup, option)
    }

    fun onOptionSelected(popup: DHBListSelectSinglePopup<String>, option: String) {
        // dismiss() runs before matching, so it also runs for options that return early.
        popup.dismiss()
        var message = ""
        when (option) {
            "透明WebView - 加载网页" -> {
                // 使用透明背景的HTML内容
                val skinnyHtml = "data:text/html," +
                        "<html><body style='background:transparent;'>" +
                        "<div style='position:fixed;bottom:50px;left:50%;transform:translateX(-50%);background:rgba(0,0,0,0.8);color:white;padding:20px;border-radius:10px;text-align:center;'>" +
                        "透明Activity演示<br/>可以看到下层应用界面" +
                        "</div>" +
                        "</body></html>"

                CommonX5ClientWebViewActivity.launchWithOptions(activity, skinnyHtml)
                message = "已打开透明背景网页，隐藏头部，展示透明效果"
            }
            "透明WebView - 加载本地HTML" -> {
                // 使用透明背景的本地HTML文件
                val transparentUrl = "file:///android_asset/test_transparent_modal.html"

                CommonX5ClientWebViewActivity.launchWithOptions(
                    activity,
                    transparentUrl
                )
                message = "已打开透明背景HTML页面，隐藏头部，可以看到下层应用界面"
            }
            "透明WebView - 空白页面" -> {
                // 完全透明的空白页面
                val url = "data:text/html,<html><body style='background:transparent;'></body></html>"

                CommonX5ClientWebViewActivity.launchWithOptions(activity, url)
                message = "已打开透明空白页面，隐藏头部，完全透明效果"
            }
            else -> return
        }
        PhoneDialer.showToast(message)
    }
}
