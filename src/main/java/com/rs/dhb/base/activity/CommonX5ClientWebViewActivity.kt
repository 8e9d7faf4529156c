/*
 * Hosts a web page in a Tencent X5 WebView built through AgentWebX5, driven entirely by Intent
 * extras: the URL, title, header visibility, status-bar light mode, cookies and a transparency
 * flag. onCreate reads the extras, appends common query parameters to the URL and then builds the
 * web view, seeds cookies and registers three JavaScript bridge objects. The activity forwards
 * pause, resume, destroy, key and activity-result events to the AgentWebX5 instance. When a
 * subclass opts in through shouldHandleNewIntent, a new Intent reloads the page in place.
 */
package com.rs.dhb.base.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import android.widget.TextView
import com.just.agentwebX5.AgentWebX5
import com.just.agentwebX5.ChromeClientCallbackManager
import com.just.agentwebX5.DefaultWebClient
import com.rs.dhb.R
import com.rs.dhb.base.app.AppConfig
import com.rs.dhb.jsbridge.AndroidBridgeInterface
import com.rs.dhb.jsbridge.WebAppInterface as BaseAndroidInterface
import com.rs.dhb.utils.CommonUtil
import com.rs.dhb.utils.StatusBarUtils
import com.rs.dhb.view.WebLayout
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import rs.dhb.manager.map.SerializableMap
import java.net.URL

open class CommonX5ClientWebViewActivity : DHBActivity() {

    /**
     * Set in initWebView from the WebLayout; it stays null until the page has been built.
     */
    var webView: WebView? = null

    /**
     * Null when the Intent has no Boolean LIGHT_MODE extra; setPageStatusBar then treats it as
     * true.
     */
    var lightMode: Boolean? = null

    private var title: String? = null
    var url: String? = null
        private set
    private var hideTitle: Boolean = false
    /**
     * Cookie name/value pairs from the intent_cookie_map extra; addCookie writes each pair for the
     * host of url.
     */
    private var mCookie: Map<String, String>? = null
    open val skey: String
        get() = AppConfig.skey ?: ""

    private var mAgentWebX5: AgentWebX5? = null
    private var baseAndroidInterface: Any? = null
    private lateinit var webLayout: WebLayout
    val headerRoot: View by lazy { findViewById<View>(R.id.header_root) }
    val headerBack: View by lazy { findViewById<View>(R.id.header_back) }
    val headerTitle: TextView by lazy { findViewById<TextView>(R.id.header_title) }
    val mLinearLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.base_web_container) }

    companion object {
        private val TAG = CommonX5ClientWebViewActivity::class.java.simpleName

        @JvmStatic
        fun launch(activity: Activity, url: String?) {
            launchWithOptions(activity, url, false)
        }

        @JvmStatic
        @JvmOverloads
        fun launchWithOptions(activity: Activity, url: String?, isWebTransparent: Boolean = false) {
            val intent = Intent(activity, CommonX5ClientWebViewActivity::class.java)
            // The key names must match those read in readIntentData and onResume.
            intent.putExtra("url", url)
            intent.putExtra("isWebTransparent", isWebTransparent)
            activity.startActivity(intent)
        }
    }



    /**
     * Subclasses return true to make onNewIntent reload the page from the new Intent; the default
     * ignores new Intents.
     */
    protected open fun shouldHandleNewIntent(intent: Intent?): Boolean {
        return false
    }

    // Titles received from the page are ignored.
    private val mCallback = ChromeClientCallbackManager.ReceivedTitleCallback { _, _ -> }

    private fun addCookie() {
        // Does nothing when no cookie map was supplied; each entry becomes a "key=value" cookie
        // string.
        mCookie?.forEach { entry ->
            com.just.agentwebX5.d.setCookie(
                getDomain(url),
                "${entry.key}=${entry.value}"
            )
        }
    }

    private fun getDomain(serverUrl: String?): String? {
        return try {
            URL(serverUrl).host
        } catch (e: Exception) {
            e.printStackTrace()
            serverUrl
        }
    }

    private fun readIntentData() {
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")
        // The header is hidden unless the Intent explicitly sets HIDE_TITLE to false.
        hideTitle = intent.getBooleanExtra("HIDE_TITLE", true)
        lightMode = intent.extras?.get("LIGHT_MODE") as? Boolean
        val intentCookieMap = intent.getSerializableExtra("intent_cookie_map")
        if (intentCookieMap != null) {
            // The extra must be a SerializableMap, or the cast throws.
            mCookie = (intentCookieMap as SerializableMap).map
        }
    }

    open fun addCommonParamsByUrl(url: String?): String? {
        // Null or empty URLs are returned unchanged; callers finish the activity in that case.
        if (TextUtils.isEmpty(url)) {
            return url
        }

        val result = StringBuilder(url!!)
        if (!url.contains("?")) {
            result.append("?")
        } else {
            result.append("&")
        }
        if (!url.contains("from")) {
            result.append("from=android")
        }
        if (!url.contains("statusBarHeight")) {
            result.append("&statusBarHeight=" + AppConfig.getStatusBarHeight(mContext))
        }
        if (!url.contains("skey")) {
            result.append("&skey=" + this.skey)
        }
        if (!url.contains("platform")) {
            result.append("&platform=android")
        }
        if (!url.contains("schema")) {
            result.append("&schema=dhbalipayyzj")
        }
        if (!url.contains("statusHeight")) {
            result.append("&statusHeight=" + AppConfig.getStatusBarHeight(mContext))
        }
        return result.toString()
    }

    /**
     * Object exposed to the page's JavaScript under the name "android".
     */
    protected open fun createAndroidJsInterface(): Any {
        // Script results from the web view go to the callback. When there is no web view, or
        // evaluation throws, the callback receives null so callers are never left waiting.
        return BaseAndroidInterface(this, object : BaseAndroidInterface.JsCallback {
            override fun evaluateJavascript(jsCode: String, callback: ((String?) -> Unit)?) {
                try {
                    mAgentWebX5?.getWebCreator()?.get()?.evaluateJavascript(jsCode) { result ->
                        callback?.invoke(result)
                    } ?: callback?.invoke(null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback?.invoke(null)
                }
            }
        })
    }

    /**
     * Subclasses override this to supply their own client; initWebView reads it once, when the
     * builder is assembled.
     */
    open fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
        }
    }

    private fun initView() {
        if (hideTitle) {
            headerRoot.visibility = View.GONE
            // Without a header, the content container no longer fits system windows, so the page
            // can draw under the status bar.
            mLinearLayout.fitsSystemWindows = false
        } else {
            headerRoot.visibility = View.VISIBLE
        }

        headerBack.setOnClickListener { finish() }
        if (TextUtils.isEmpty(title)) {
            title = ""
        }
        headerTitle.text = title

        initWebView()
    }

    /**
     * The WebLayout must exist before the builder's setWebLayout step, and webView is taken from
     * it so that subclasses can reach the view.
     */
    private fun initWebView() {
        val builder = AgentWebX5.with(this)
            .setAgentWebParent(mLinearLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            .c()
            .a()
            .setReceivedTitleCallback(mCallback)
            .setWebChromeClient(ActivityChromeClient(this))
            .setWebViewClient(getWebViewClient())
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .f()
        WebView.setWebContentsDebuggingEnabled(AppConfig.webDebug)
        webLayout = WebLayout(this)
        webView = webLayout.getWebView()
        val agentWebX5 = builder
            .setSecurityType(AgentWebX5.SecurityType.strict)
            .setWebLayout(webLayout)
            .e()
            .b()
            .go(url)
        // The JS objects are added only after the instance exists, because the builder chain has
        // already started loading url by this point.
        this.mAgentWebX5 = agentWebX5
        addCookie()
        mAgentWebX5?.getJsInterfaceHolder()?.addJavaObject("backapp", CommonAndroidInterface(mAgentWebX5, this))
        mAgentWebX5?.getJsInterfaceHolder()?.addJavaObject("AndroidBridge", AndroidBridgeInterface(mAgentWebX5, this))
        baseAndroidInterface = createAndroidJsInterface()
        mAgentWebX5?.getJsInterfaceHolder()?.addJavaObject("android", baseAndroidInterface)
    }

    /**
     * Clears three layers so content behind the activity shows through: the window, the web view
     * and the WebLayout's parent. It needs webLayout, which initWebView sets.
     */
    private fun setupTransparentBackground() {
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val realSurface = webLayout.getWebView()
        realSurface?.setBackgroundColor(Color.TRANSPARENT)
        (webLayout.getLayout().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Repeats the onCreate sequence for the current Intent but reuses the existing web view when
     * there is one.
     */
    protected fun reloadWithCurrentIntent() {
        readIntentData()
        setPageStatusBar()

        if (hideTitle) {
            headerRoot.visibility = View.GONE
            mLinearLayout.fitsSystemWindows = false
        } else {
            headerRoot.visibility = View.VISIBLE
        }
        headerTitle.text = title ?: ""

        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }

        url = addCommonParamsByUrl(url)

        // Drops the cookies of the previous page so only the new Intent's cookie map applies.
        com.just.agentwebX5.d.removeAllCookies()
        addCookie()

        if (mAgentWebX5 == null) {
            initWebView()
        } else {
            mAgentWebX5?.getWebCreator()?.get()?.apply {
                // Clearing history keeps back navigation from returning to the page the previous
                // Intent loaded.
                clearHistory()
            }
            mAgentWebX5?.getWebCreator()?.get()?.loadUrl(url)
        }
    }

    /**
     * 设置页面的状态栏
     */
    open fun setPageStatusBar() {
        // With no LIGHT_MODE extra, light mode defaults to on.
        StatusBarUtils.setStatusBarLightMode(this, if (lightMode != null) lightMode!! else true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (mAgentWebX5 != null) {
            // Passes activity results on to AgentWebX5, for example the result of a file chooser
            // started by the page.
            mAgentWebX5!!.uploadFileResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Picks the layout by process: the main "com.rs.dhb" process gets activity_base_web, any
        // other process gets activity_m_base_web.
        if (CommonUtil.getCurrentProcessName() == "com.rs.dhb") {
            setContentView(R.layout.activity_base_web)
        } else {
            setContentView(R.layout.activity_m_base_web)
        }
        readIntentData()
        setPageStatusBar()

        // Without a URL there is nothing to show, so the activity closes before any view is set
        // up.
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }

        url = addCommonParamsByUrl(url)
        // the session key is masked in the log
        com.orhanobut.logger.Logger.d(url?.replace("skey=$skey", "skey=***"))
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Only the default bridge from createAndroidJsInterface has location updates to
            // release; objects supplied by an override are skipped.
            if (baseAndroidInterface is BaseAndroidInterface) {
                (baseAndroidInterface as BaseAndroidInterface).releaseLocation()
            }
            // Errors during teardown are caught and printed so that they do not crash the activity
            // while it closes.
            com.just.agentwebX5.d.removeAllCookies()
            if (mAgentWebX5 != null) {
                mAgentWebX5!!.getWebLifeCycle()?.onDestroy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // AgentWebX5 gets the key first; the activity's default handling runs only when AgentWebX5
        // returns false or no instance exists.
        return mAgentWebX5?.handleKeyEvent(keyCode, event) == true || super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (!shouldHandleNewIntent(intent)) return

        if (intent == null) return

        // setIntent must come first, because reloadWithCurrentIntent reads its extras from
        // getIntent().
        setIntent(intent)

        reloadWithCurrentIntent()
    }

    override fun onPause() {
        if (mAgentWebX5 != null) {
            mAgentWebX5!!.getWebLifeCycle()?.onPause()
        }
        super.onPause()
    }

    override fun onResume() {
        if (mAgentWebX5 != null) {
            mAgentWebX5!!.getWebLifeCycle()?.onResume()
        }
        super.onResume()
        // The transparency flag is checked on every resume, so the background is cleared again
        // each time the activity returns.
        if (intent.getBooleanExtra("isWebTransparent", false)) {
            setupTransparentBackground()
        }
    }

    /**
     * Exposed to page scripts as "backapp"; calling back, with or without a message, closes the
     * activity.
     */
    inner class CommonAndroidInterface(private val agentWeb: AgentWebX5?, private val context: Context) {
        private val handler: Handler = Handler(Looper.getMainLooper())

        @JavascriptInterface
        fun back(msg: String?) {
            // The message argument is ignored.
            back()
        }

        @JavascriptInterface
        fun back() {
            finish()
        }
    }
}
