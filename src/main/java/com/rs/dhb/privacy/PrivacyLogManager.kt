package com.rs.dhb.privacy

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rs.dhb.base.app.AppConfig
import com.rsung.dhbplugin.utils.PreferenceUtil

/**
 * The log of personal information the app collected (the personal-data list the user can see,
 * [PrivacyInfoListActivity]): one record per kind of data, counted each time it is collected; saved.
 */
class PrivacyLogManager private constructor() {

    class Record(
        val type: String, val key: String, val name: String, val purpose: String,
        val collectionMethod: String, val collectionStatus: String, val subKey: String,
        var count: Int = 0, var time: Long = 0,
    )

    fun getRecords(): MutableList<Record> =
        PreferenceUtil.getString(AppConfig.appContext, PREF)?.let { GSON.fromJson<MutableList<Record>>(it, LIST) } ?: mutableListOf()

    fun addCollectionRecord(
        type: String, key: String, name: String, purpose: String,
        collectionMethod: String, collectionStatus: String, subKey: String,
    ) {
        val records = getRecords()
        val record = records.firstOrNull { it.subKey == subKey }
            ?: Record(type, key, name, purpose, collectionMethod, collectionStatus, subKey).also { records.add(it) }
        record.count++
        record.time = System.currentTimeMillis()
        PreferenceUtil.setString(AppConfig.appContext, PREF, GSON.toJson(records))
    }

    /** A phone number was collected (the number itself is not kept). */
    fun addPhoneRecord(phone: String) {
        addCollectionRecord("用户基本信息", "userBaseInfo", "手机号", "账号登录与订单联系", "用户填写手机号时收集", "已收集", "userBaseInfo_phone")
    }

    fun addFavoriteRecord() {
        addCollectionRecord("用户使用过程信息", "userUsageInfo", "收藏记录", "展示和管理收藏的商品", "用户收藏商品时收集", "已收集", "userUsageInfo_favorite")
    }

    fun clearAllLogs() {
        PreferenceUtil.setString(AppConfig.appContext, PREF, null)
    }

    companion object {
        private const val PREF = "privacy_logs"
        private val GSON = Gson()
        private val LIST = object : TypeToken<MutableList<Record>>() {}.type
        private val instance = PrivacyLogManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
