/*
 * Builds the list in code from the records saved at the moment onCreate runs. Records added while
 * the screen is open appear only after it is reopened.
 */
package com.rs.dhb.privacy

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import com.rs.dhb.base.activity.DHBActivity

/** The personal-data list: what the app collected, why, how, and how often ([PrivacyLogManager]). */
class PrivacyInfoListActivity : DHBActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val records = PrivacyLogManager.getInstance().getRecords()
        val text = TextView(this)
        text.setPadding(32, 32, 32, 32)
        // Each record becomes one block, and blocks are separated by a blank line under the
        // heading.
        text.text = if (records.isEmpty()) "个人信息收集清单\n\n暂无收集记录" else records.joinToString("\n\n", "个人信息收集清单\n\n") {
            "${it.name}（${it.type}）\n目的: ${it.purpose}\n方式: ${it.collectionMethod}\n状态: ${it.collectionStatus}  次数: ${it.count}"
        }
        setContentView(ScrollView(this).apply { addView(text) })
    }
}
