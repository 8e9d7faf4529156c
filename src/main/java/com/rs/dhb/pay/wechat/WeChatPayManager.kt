package com.rs.dhb.pay.wechat

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

/** WeChat: its payments and the mini programs the app opens. */
object WeChatPayManager {
    /** The version of the mini programs opened (WXLaunchMiniProgram.Req.miniprogramType): 0 release, 1 development, 2 trial. */
    @JvmStatic
    var miniProgramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        private set

    /** Switches the version of the mini programs opened from now on (debug tools). */
    @JvmStatic
    fun switchEnv(type: Int) {
        miniProgramType = type
    }
}
