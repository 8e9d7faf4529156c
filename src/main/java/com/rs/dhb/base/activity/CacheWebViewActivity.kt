/*
 * Opens a URL in a full-screen web page with an optional header bar, and forwards the hardware
 * back key to the page's own history. A caller starts it through the companion's start methods,
 * which pack the URL, title, cookies and display flags into the Intent. onCreate reads those
 * extras, sets the status bar, adds the common query parameters to the URL and logs it, and then
 * builds the header and WebView. The WebView is created in code inside the layout's container. The
 * page gets a JavaScript bridge, and any given cookies are set before the URL loads. If the URL is
 * empty, the activity finishes before any view is set up.
 */
package com.rs.dhb.base.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.orhanobut.logger.Logger
import com.rs.dhb.R
import com.rs.dhb.base.app.AppConfig
import com.rs.dhb.utils.StatusBarUtils
import com.rs.dhb.jsbridge.WebAppInterface as JsBridge
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import rs.dhb.manager.map.SerializableMap

class CacheWebViewActivity : DHBActivity() {

	private var webView: WebView? = null
	private var container: LinearLayout? = null
	private var headerRoot: View? = null
	private var headerBack: View? = null
	private var headerTitle: TextView? = null
	private var url: String? = null
	private var title: String? = null
	private var hideTitle = false
	private var lightMode: Boolean? = null
	private var cookieMap: Map<String, String>? = null

	companion object {
		@JvmStatic
		fun start(activity: Activity, url: String) {
			startWithOptions(activity, url, null, null, null, null)
		}

		@JvmStatic
		fun startWithTitle(activity: Activity, url: String, title: String) {
			startWithOptions(activity, url, title, null, false, null)
		}

		/**
		 * hideTitle and lightMode are put into the Intent even when null; a null hideTitle reads
		 * back as true in readIntentData, so start() hides the header while startWithTitle() shows
		 * it.
		 */
		@JvmStatic
		fun startWithOptions(
			activity: Activity,
			url: String,
			title: String? = null,
			cookieMap: Map<String, String>? = null,
			hideTitle: Boolean? = null,
			lightMode: Boolean? = null,
		) {
			val intent = Intent(activity, CacheWebViewActivity::class.java)
			intent.putExtra("title", title)
			intent.putExtra("url", url)
			// An empty or null map adds no cookie extra, so cookieMap stays null and no cookies
			// are set.
			if (!cookieMap.isNullOrEmpty()) {
				val serializableMap = SerializableMap()
				serializableMap.map = cookieMap
				intent.putExtra("intent_cookie_map", serializableMap)
			}
			intent.putExtra("HIDE_TITLE", hideTitle)
			intent.putExtra("LIGHT_MODE", lightMode)
			activity.startActivity(intent)
		}

	}

	/**
	 * Returns an empty string when AppConfig has no key; onCreate treats empty as nothing to mask.
	 */
	protected open fun getSkey(): String {
		return AppConfig.skey ?: ""
	}

	/**
	 * Needs container from initView; the view fills the container in both directions.
	 */
	private fun createWebView() {
		webView = WebView(this)
		val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
		container?.addView(webView, params)
	}

	@SuppressLint("SetJavaScriptEnabled")
	private fun initWebView() {
		if (AppConfig.webDebug) {
			WebView.setWebContentsDebuggingEnabled(true)
		}
		val webSettings: WebSettings? = webView?.settings
		if (webSettings != null) {
			webSettings.setJavaScriptEnabled(true) // allow JavaScript
			webSettings.setBlockNetworkImage(false)
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW)
			}
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
			webSettings.setDomStorageEnabled(true)
			webSettings.setAppCachePath(filesDir.absolutePath + "/cache/")
			// 1024 * 1024 * 20 = 20,971,520 bytes.
			webSettings.setAppCacheMaxSize((1024 * 1024 * 20 // at most 20 MB
				).toLong())
			webSettings.setAppCacheEnabled(true)
			webSettings.setAllowFileAccess(true)
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
		}
		// Exposes the bridge to page scripts under the name "android"; scripts it runs go back
		// through this WebView.
		webView?.addJavascriptInterface(JsBridge(
			this,
			object : JsBridge.JsCallback{
				override fun evaluateJavascript(jsCode: String, callback: ((String?) -> Unit)?) {
					// Wraps the Kotlin callback as a ValueCallback, or passes null when no
					// callback is given; after onDestroy webView is null and the call does
					// nothing.
					webView?.evaluateJavascript(jsCode, callback?.let { cb ->
						ValueCallback<String> { value -> cb(value) }
					})
				}
			}), "android")
		webView?.setWebViewClient(object : WebViewClient() {
		})

		webView?.setWebChromeClient(object : WebChromeClient() {
		})


		// Each entry becomes a "key=value" cookie on the host of the final url, which already
		// carries the added parameters; this runs before loadUrl, so the first request can use the
		// cookies.
		cookieMap?.forEach { CookieManager.getInstance().setCookie(Uri.parse(url).host, "${it.key}=${it.value}") }
		url?.let { webView?.loadUrl(it) }
	}

	private fun initView() {
		container = findViewById<LinearLayout>(R.id.base_web_container)
		headerRoot = findViewById<View>(R.id.header_root)
		headerBack = findViewById<View>(R.id.header_back)
		headerTitle = findViewById<TextView>(R.id.header_title)

		if (hideTitle) {
			headerRoot?.visibility = View.GONE
			// With the header gone, the container no longer pads for system windows, so the page
			// can draw under the status bar.
			container?.setFitsSystemWindows(false)
		} else {
			headerRoot?.visibility = View.VISIBLE
		}
		headerBack?.setOnClickListener { finish() }

		headerTitle?.text = if (TextUtils.isEmpty(title)) "" else title
		// Order matters: the container must be found before the WebView is added, and the WebView
		// must exist before it is configured and loaded.
		createWebView()
		initWebView()
	}


	protected open fun setPageStatusBar() {
		// A missing LIGHT_MODE extra gives null here, which falls back to false.
		StatusBarUtils.setStatusBarLightMode(this, lightMode ?: false)
	}

	private fun readIntentData() {
		url = intent.getStringExtra("url")
		title = intent.getStringExtra("title")
		hideTitle = intent.getBooleanExtra("HIDE_TITLE", true)
		// Read with a cast instead of getBooleanExtra so a missing or null value stays null
		// instead of taking a default.
		lightMode = intent.extras?.get("LIGHT_MODE") as? Boolean
		val serMap = intent.getSerializableExtra("intent_cookie_map") as? SerializableMap
		cookieMap = serMap?.map
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_base_web)
		readIntentData()
		setPageStatusBar()
		if (!TextUtils.isEmpty(url)) {
			// The rewritten url replaces the original and is the one loaded and used for the
			// cookie host.
			url = addCommonParamsByUrl(url)
			// the session key is masked before the url is logged
			val skey = getSkey()
			// An empty key is not replaced, since replacing an empty string would insert the mask
			// between every character.
			Logger.d(if (skey.isEmpty()) url else url?.replace(skey, "***"))
			initView()
		} else finish()

	}

	/**
	 * Appends the common query parameters the page expects, unless the url already has them.
	 */
	private fun addCommonParamsByUrl(url: String?): String? {
		if (TextUtils.isEmpty(url)) {
			return url
		}
		val builder = StringBuilder(url!!)
		// Picks "?" or "&" depending on whether the url already has a query string.
		if (!url.contains("?")) {
			builder.append("?")
		} else {
			builder.append("&")
		}
		if (!url.contains("from")) {
			builder.append("from=android")
		}
		if (!url.contains("statusBarHeight")) {
			builder.append("&statusBarHeight=").append(AppConfig.getStatusBarHeight(this))
		}
		if (!url.contains("skey")) {
			builder.append("&skey=").append(getSkey())
		}
		if (!url.contains("platform")) {
			builder.append("&platform=android")
		}
		if (!url.contains("schema")) {
			builder.append("&schema=dhbalipayyzj")
		}
		if (!url.contains("statusHeight")) {
			builder.append("&statusHeight=").append(AppConfig.getStatusBarHeight(this))
		}
		return builder.toString()
	}

	override fun onDestroy() {
		if (webView != null) {
			webView?.clearHistory()
			// Destroying the view and nulling the field turns later bridge callbacks into no-ops
			// through the safe calls.
			webView?.destroy()
			webView = null
		}
		super.onDestroy()
	}

	/**
	 * 网页js环境
	 */
	@SuppressLint("SetJavaScriptEnabled")
	protected open fun setJavaScriptEnvironment() {
	}

	fun takePhoto() {
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
// Check if the key event was the Back button and if there's history
		if (keyCode == KeyEvent.KEYCODE_BACK && webView?.canGoBack() == true) {
			webView?.goBack()
			return true
		}
// If it wasn't the Back key or there's no web page history, bubble up to the default
// system behavior (probably exit the activity)
		return super.onKeyDown(keyCode, event)
	}
}
