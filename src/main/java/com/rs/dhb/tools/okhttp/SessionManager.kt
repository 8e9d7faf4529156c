package com.rs.dhb.tools.okhttp

import android.app.Activity
import android.content.Intent
import com.rs.dhb.base.app.AppConfig
import com.rs.dhb.login.activity.LoginActivity

/** The signed-in session: logging out forgets it and opens the login screen. */
class SessionManager private constructor() {
    fun logout(activity: Activity) {
        AppConfig.clearLogin(activity.applicationContext)
        AppConfig.userData = null
        AppConfig.startActivity(Intent(activity, LoginActivity::class.java), activity)
        activity.finish()
    }

    companion object {
        @JvmStatic
        val instance = SessionManager()
    }
}
