/*
 * Switches the API environment when a broadcast carrying a matching action arrives, logging the
 * "env" extra and passing it, parsed as an ENV constant, to APIUrlConstant.changeEnv.
 */
package com.rs.dhb.tools.okhttp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.rs.dhb.tools.okhttp.domain.ENV

@Deprecated("废弃") // 不要使用这个类
class DomainChangeBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent throws here; broadcasts with any other action are ignored.
        if (receiverTag == intent!!.action) {
            val env = intent.getStringExtra("env")
            com.orhanobut.logger.Logger.d("ENV CHANGE: $env")
            // A missing extra, or one that does not exactly match an ENV constant name, throws
            // instead of changing the environment.
            APIUrlConstant.changeEnv(ENV.valueOf(env!!))
        }
    }

    companion object {
        /**
         * Senders must set this exact action string.
         */
        val receiverTag = "com.rs.dhb:DomainChangeBroadcastReceiver"
    }

}
