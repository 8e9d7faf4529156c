/*
 * start() puts the page address in the "url" extra. onCreate fills the screen with a WebView made
 * in code and loads that extra, or an empty string when the extra is missing.
 */
package com.rs.dhb.base.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

/** The seller's web page screen: shows the page it is started with. */
class CommonX5ManagerWebViewActivity : DHBActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = WebView(this)
        setContentView(web)
        web.loadUrl(intent.getStringExtra("url") ?: "")
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, CommonX5ManagerWebViewActivity::class.java).putExtra("url", url))
        }
    }
}
