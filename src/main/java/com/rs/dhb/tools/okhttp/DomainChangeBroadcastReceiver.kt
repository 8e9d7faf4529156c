package com.rs.dhb.tools.okhttp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

@Deprecated("废弃") // 不要使用这个类
class DomainChangeBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (receiverTag == intent!!.action) {
            val env = intent.getStringExtra("env")
            com.orhanobut.logger.d.b("ENV CHANGE: $env")
            APIUrlConstant.changeEnv(APIUrlConstant.ENV.valueOf(env!!))
        }
    }

    companion object {
        val receiverTag = "com.rs.dhb:DomainChangeBroadcastReceiver"
    }

}
