package com.rs.dhb.tools.okhttp

import android.content.Context
import com.rs.dhb.config.C
import com.rs.dhb.tools.okhttp.domain.DomainConfig
import com.rs.dhb.tools.okhttp.domain.ENV
import com.rsung.dhbplugin.utils.PreferenceUtil

/**
 * The service hosts in use: each server key of [DomainConfig] answers from the current environment,
 * unless a custom host was set for it (the debug tools' custom service host). Both settings are
 * saved, so they hold after a restart.
 */
object APIUrlConstant {
    private const val PREF_ENV = "api_env"
    private const val PREF_HOST = "custom_host_"

    @JvmStatic
    var env: ENV = ENV.online
        private set

    private var context: Context? = null

    /** Reads the saved environment and hosts; called once when the app starts. */
    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
        val saved = PreferenceUtil.getString(context, PREF_ENV)
        env = ENV.values().firstOrNull { it.name == saved } ?: ENV.online
        applyHosts()
    }

    @JvmStatic
    fun changeEnv(env: ENV) {
        this.env = env
        context?.let { PreferenceUtil.setString(it, PREF_ENV, env.name) }
        applyHosts()
    }

    /** Points one server key at [host] (scheme and authority, e.g. http://localhost:8080); null or blank clears it. */
    @JvmStatic
    fun setCustomHost(serverKey: String, host: String?) {
        context?.let { PreferenceUtil.setString(it, PREF_HOST + serverKey, host?.trim()?.trimEnd('/')) }
        applyHosts()
    }

    /** The base URL of a server key: its custom host, else the host of the current environment. */
    @JvmStatic
    fun getServerUrl(serverKey: String): String {
        val custom = context?.let { PreferenceUtil.getString(it, PREF_HOST + serverKey) }
        return if (custom.isNullOrBlank()) DomainConfig.getServerUrl(serverKey, env) else custom
    }

    private fun applyHosts() {
        C.BaseUrl = getServerUrl("dhb168-api") + "/api.php"
        C.H5Url = getServerUrl("dhbfront-mobile")
    }
}
