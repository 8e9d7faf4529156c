package rs.dhb.manager.business.outstock.activity

import android.os.Bundle
import com.rs.dhb.base.activity.DHBActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/** Base of the seller's stock and print screens: a screen that subscribes to events gets them (EventBus) while it lives. */
open class MOutStockFrameActivity : DHBActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
