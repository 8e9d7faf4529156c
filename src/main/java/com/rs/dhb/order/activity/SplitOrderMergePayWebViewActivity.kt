/*
 * Web view screen started with a URL and a transparency flag; pressing back sends the user to the
 * home screen instead of the previous page.
 */
package com.rs.dhb.order.activity

import android.app.Activity
import android.content.Intent
import com.rs.dhb.base.activity.CommonX5ClientWebViewActivity
import com.rs.dhb.home.activity.HomeActivity

class SplitOrderMergePayWebViewActivity : CommonX5ClientWebViewActivity() {
    companion object {
        private val CLASS_NAME = SplitOrderMergePayWebViewActivity::class.java.simpleName
        const val TAG2 = "SplitOrderMergePayWebViewActivity"

        @JvmStatic
        @JvmOverloads
        fun startWithTransparency(activity: Activity, url: String?, isWebTransparent: Boolean = false) {
            val intent = Intent(activity, SplitOrderMergePayWebViewActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP reuses an instance already on top rather than stacking
                // another, and such a reuse delivers the intent through onNewIntent.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("url", url)
                putExtra("isWebTransparent", isWebTransparent)
            }
            activity.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        // Back always leaves through the home screen instead of just finishing this screen.
        HomeActivity.backToHome(this)
    }

    override fun shouldHandleNewIntent(intent: Intent?): Boolean {
        return true
    }
}
