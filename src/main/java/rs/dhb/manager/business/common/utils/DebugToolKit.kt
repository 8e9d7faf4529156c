/*
 * Collects developer tools in one ordered map from tool name to an action on a FragmentActivity.
 * show lists the map's keys in a list popup. DebugTestItemListener then dismisses that popup and
 * runs the action for the picked key. Each action opens a further list or input popup, whose
 * listener applies the choice. Some choices are stored in preferences (pay testUID, X5 switch) or
 * in APIUrlConstant's hosts, and the environment switch goes out as a broadcast. TOOLS is a
 * mutable LinkedHashMap, so entries added later appear after these in the list.
 */
package rs.dhb.manager.business.common.utils

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.rs.dhb.base.app.AppConfig
import com.rs.dhb.pay.wechat.WeChatPayManager
import com.rs.dhb.tools.okhttp.APIUrlConstant
import com.rs.dhb.tools.okhttp.DomainChangeBroadcastReceiver
import com.rs.dhb.tools.okhttp.domain.DomainConfig
import com.rs.dhb.tools.okhttp.domain.ENV
import com.rs.dhb.tools.okhttp.response.DHBOptionModel
import com.rsung.dhbplugin.util.PhoneDialer
import com.rsung.dhbplugin.utils.PreferenceUtil
import okhttp3.HttpUrl
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup
import rs.dhb.manager.view.popup.DHBSingleLimitInputPopup

/**
 * The debug tools: [show] lists [TOOLS] ([DebugToolsPopup]); choosing one opens its popup. The web
 * screens' tools (order split, transparent web page) join [TOOLS] with one entry each.
 */
object DebugToolKit {
    /**
     * These preference keys are shared by the getter and setter of each setting, so renaming one
     * loses the saved value.
     */
    private const val PREF_PAY_TEST_UID = "pay_test_uid"
    private const val PREF_X5 = "x5_webview_enabled"

    /** Tool name -> what choosing it opens, in the order listed. */
    @JvmField
    val TOOLS: LinkedHashMap<String, (FragmentActivity) -> Unit> = linkedMapOf(
        "切换环境" to { activity -> ServiceHostOptionsPopup(activity, ENV.values().map { it.name }, "切换环境（当前: ${APIUrlConstant.env}）", ServiceHostSelectListener(activity)).showListPopup() },
        "自定义服务地址" to { activity -> CustomServiceHostPopup(activity, DomainConfig.serverHosts.keys.toList()) { popup, key -> popup.dismiss(); input(activity, key, "http://host:port（空为恢复环境地址）", false, CustomHostListener(key)) }.showListPopup() },
        "设置订货端skey" to { activity -> input(activity, "设置订货端skey", "请输入skey", false, SetOrderKeyListener(activity)) },
        "设置管理端mskey" to { activity -> input(activity, "设置管理端mskey", "请输入mskey", false, SetManagerKeyListener(activity)) },
        "CityId解析" to { activity -> input(activity, "CityId解析", "请输入CityId", true, CityIdParseListener(activity)) },
        "隐私追踪管理器测试" to { activity -> PrivacyTrackingManagerPopup(activity, PRIVACY_OPTIONS, PrivacyTrackingSelectListener(activity)).showListPopup() },
        "小程序环境切换" to { activity -> MINI_PROGRAM_ENVS.let { options -> MiniProgramTypePopup(activity, options, options.first { it.valueUp == "${WeChatPayManager.getMiniProgramType()}" }, MiniProgramEnvSwitchListener).showListPopup() } },
        "设置云资金余额支付testUID" to { activity -> payTestUids().let { options -> PayTestUidPopup(activity, options, options.firstOrNull { it.valueUp == getPayTestUid() } ?: options[0], PayTestUidSelectListener).showListPopup() } },
        "WebView类型切换" to { activity -> WEBVIEW_TYPES.let { options -> WebViewTypePopup(activity, options, options.first { it.valueUp == "${isX5WebViewEnabled()}" }, WebViewTypeSelectListener).showListPopup() } },
        "订单拆分" to { activity -> input(activity, "订单拆分", "请输入orders_id", true, OrdersSplitListener(activity)) },
        "透明Activity演示" to { activity -> TransparentActivityPopup(activity, listOf("透明WebView - 加载网页", "透明WebView - 加载本地HTML", "透明WebView - 空白页面"), TransparentActivitySelectListener(TransparentWebViewOptionHandler(activity))).showListPopup() },
        "弹窗类型测试" to { activity -> PopupTypePopup(activity, arrayListOf("信息提示弹窗", "列表选择弹窗", "加载弹窗", "确认弹窗", "输入弹窗"), CommonPopupTypeHandler(activity)).showListPopup() },
    )

    /**
     * The chosen label string itself is what the privacy listener receives.
     */
    private val PRIVACY_OPTIONS = listOf("添加手机号收集记录", "添加位置信息收集记录", "添加收藏记录收集记录", "添加应用使用统计记录", "添加设备信息收集记录", "清除所有日志", "跳转个人信息收集清单页")
    /**
     * The current mini program type must be one of these valueUp strings. The tool picks the
     * selected entry with first, which throws when none matches.
     */
    private val MINI_PROGRAM_ENVS = arrayListOf(DHBOptionModel("正式版", "0"), DHBOptionModel("开发版", "1"), DHBOptionModel("体验版", "2"))
    /**
     * valueUp is the text of the Boolean and is matched against "${isX5WebViewEnabled()}", so
     * exactly one entry is selected.
     */
    private val WEBVIEW_TYPES = arrayListOf(DHBOptionModel("X5内核", "true"), DHBOptionModel("系统WebView", "false"))

    @JvmStatic
    fun show(activity: FragmentActivity) {
        // The popup lists the tool names in the insertion order of TOOLS.
        DebugToolsPopup(activity, TOOLS.keys.toList(), DebugTestItemListener(activity)).showListPopup()
    }

    /** An input popup of the tools. */
    internal fun input(activity: FragmentActivity, title: String, hint: String, number: Boolean, onConfirm: (DHBSingleLimitInputPopup, String) -> Unit) {
        // number switches the popup to numeric input. onConfirm receives the popup and the typed
        // text, and closing the popup is left to it; CustomHostListener, for instance, keeps it
        // open on a bad host.
        DHBSingleLimitInputPopup(activity, title, number, null, hint, 100, onConfirm).showInputPopup()
    }

    /** The testUID sent with cloud-fund balance payments ("" for none); saved. */
    @JvmStatic
    fun getPayTestUid(): String = PreferenceUtil.getString(AppConfig.appContext, PREF_PAY_TEST_UID) ?: ""

    @JvmStatic
    fun setPayTestUid(uid: String) = PreferenceUtil.setString(AppConfig.appContext, PREF_PAY_TEST_UID, uid)

    /**
     * The first option is always the "不使用" entry. The current customer's id is offered only when
     * AppConfig.clientsId is non-null. The tool falls back to the first option when the saved UID
     * matches no entry.
     */
    private fun payTestUids() = arrayListOf(DHBOptionModel("不使用", "")).apply { AppConfig.clientsId?.let { add(DHBOptionModel("当前客户 $it", it)) } }

    /** Whether the web screens use the X5 core; saved. */
    @JvmStatic
    fun isX5WebViewEnabled(): Boolean = PreferenceUtil.getBoolean(AppConfig.appContext, PREF_X5, true)

    /**
     * The default in isX5WebViewEnabled is true, so X5 stays on until this stores false.
     */
    @JvmStatic
    fun setX5WebViewEnabled(enabled: Boolean) = PreferenceUtil.putBoolean(AppConfig.appContext, PREF_X5, enabled)

    /** Switches the environment ([DomainChangeBroadcastReceiver]): the hosts then come from DomainConfig for it. */
    class ServiceHostSelectListener(private val activity: FragmentActivity) : (DHBListSelectSinglePopup<String>, String) -> Unit {
        override fun invoke(popup: DHBListSelectSinglePopup<String>, env: String) {
            popup.dismiss()
            // setClass makes the broadcast explicit to DomainChangeBroadcastReceiver, with the
            // receiverTag action. The chosen ENV name goes as the "env" extra.
            val intent = Intent(DomainChangeBroadcastReceiver.receiverTag).setClass(activity, DomainChangeBroadcastReceiver::class.java)
            activity.sendBroadcast(intent.putExtra("env", env))
        }
    }

    /** Points one service (a server key of DomainConfig) at the typed host; a blank one clears it. */
    class CustomHostListener(private val serverKey: String) : (DHBSingleLimitInputPopup, String) -> Unit {
        override fun invoke(popup: DHBSingleLimitInputPopup, host: String) {
            // A non-empty host must parse as an HttpUrl, which needs a scheme and a host;
            // otherwise the popup stays open for correction. Empty text skips the check and is
            // passed on.
            if (host.isNotEmpty() && HttpUrl.parse(host) == null) {
                PhoneDialer.showToast("地址无效: $host")
                return
            }
            popup.dismiss()
            APIUrlConstant.setCustomHost(serverKey, host)
            // The toast reads back getServerUrl, so the user sees the URL now in effect for this
            // key.
            PhoneDialer.showToast("$serverKey: ${APIUrlConstant.getServerUrl(serverKey)}")
        }
    }

    /**
     * invoke is delegated to PrivacyOptionHandler; the class only gives that handler a type of its
     * own.
     */
    class PrivacyTrackingSelectListener(activity: FragmentActivity) :
        (DHBListSelectSinglePopup<String>, String) -> Unit by PrivacyOptionHandler(activity)

    /** The options of the transparent web page demo, handled by the web screens' handler. */
    class TransparentActivitySelectListener(handler: (DHBListSelectSinglePopup<String>, String) -> Unit) :
        (DHBListSelectSinglePopup<String>, String) -> Unit by handler
}

/** Opens the debug tool chosen in [DebugToolsPopup]. */
internal class DebugTestItemListener(private val activity: FragmentActivity) : (DHBListSelectSinglePopup<String>, String) -> Unit {
    override fun invoke(popup: DHBListSelectSinglePopup<String>, item: String) {
        popup.dismiss()
        // An unknown item does nothing because of the ?. call. The list popup is dismissed before
        // the tool opens its own popup.
        DebugToolKit.TOOLS[item]?.invoke(activity)
    }
}
