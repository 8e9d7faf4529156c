/*
 * Runs debug actions on the privacy collection log kept by PrivacyLogManager, chosen by label from
 * a list popup. invoke forwards to onOptionSelected. That method dismisses the popup, gets the
 * manager from getInstance, and then adds a sample record, clears the logs or opens
 * PrivacyInfoListActivity. The record and clear branches set a message that is shown as a toast at
 * the end. Navigation and unknown labels return before that toast.
 */
package rs.dhb.manager.business.common.utils

import androidx.fragment.app.FragmentActivity
import com.rs.dhb.privacy.PrivacyInfoListActivity
import com.rs.dhb.privacy.PrivacyLogManager
import com.rsung.dhbplugin.util.PhoneDialer
import org.jetbrains.anko.startActivity
import rs.dhb.manager.view.popup.DHBListSelectSinglePopup

/**
 * 隐私信息收集调试选项处理器
 */
internal class PrivacyOptionHandler(
    private val activity: FragmentActivity
) : (DHBListSelectSinglePopup<String>, String) -> Unit {
    override fun invoke(popup: DHBListSelectSinglePopup<String>, option: String) {
        onOptionSelected(popup, option)
    }

    fun onOptionSelected(popup: DHBListSelectSinglePopup<String>, option: String) {
        // dismiss() runs before the option is matched, so it also runs for labels that fall through to
        // the else branch.
        popup.dismiss()
        // The manager is fetched before matching, so it is obtained even for the navigation and
        // unmatched labels that never use it.
        val collector = PrivacyLogManager.getInstance()
        var message = ""
        when (option) {
            "添加手机号收集记录" -> {
                collector.addPhoneRecord("13812345678")
                message = "手机号收集记录已添加"
            }

            "添加位置信息收集记录" -> {
                // The location, usage and device records all go through addCollectionRecord with
                // type, key, name, purpose, method and status. Each subKey is the key plus an
                // underscore and a suffix, for example userUsageInfo becomes
                // userUsageInfo_location.
                collector.addCollectionRecord(
                    type = "用户使用过程信息",
                    key = "userUsageInfo",
                    name = "位置信息",
                    purpose = "提供基于位置的服务和配送功能",
                    collectionMethod = "用户主动授权获取位置信息时收集",
                    collectionStatus = "已收集",
                    subKey = "userUsageInfo_location"
                )
                message = "位置信息收集记录已添加"
            }

            "添加收藏记录收集记录" -> {
                collector.addFavoriteRecord()
                message = "收藏记录收集记录已添加"
            }

            "添加应用使用统计记录" -> {
                collector.addCollectionRecord(
                    type = "用户使用过程信息",
                    key = "userUsageInfo",
                    name = "应用使用统计",
                    purpose = "产品功能优化和用户体验改进",
                    collectionMethod = "用户使用应用过程中自动收集行为数据",
                    collectionStatus = "已收集",
                    subKey = "userUsageInfo_usage"
                )
                message = "应用使用统计记录已添加"
            }

            "添加设备信息收集记录" -> {
                collector.addCollectionRecord(
                    type = "设备信息",
                    key = "deviceInfo",
                    name = "设备型号",
                    purpose = "应用功能适配和兼容性保障",
                    collectionMethod = "应用启动时自动收集，用于设备适配",
                    collectionStatus = "已收集",
                    subKey = "deviceInfo_model"
                )
                message = "设备信息收集记录已添加"
            }

            "清除所有日志" -> {
                collector.clearAllLogs()
                message = "所有日志已清除"
            }

            "跳转个人信息收集清单页" -> {
                // Returns right after starting the activity, so this option shows no toast. Anko's
                // startActivity builds the intent from the type argument.
                activity.startActivity<PrivacyInfoListActivity>()
                return
            }

            else -> return
        }
        // Only the record and clear branches reach here, so message is never empty when shown. Labels
        // must match the list text exactly, or the option silently does nothing.
        PhoneDialer.showToast(message)
    }
}
