/*
 * Shows or hides a contact entry view depending on UserUtils.isContactEnabled(), with a click that
 * opens ContactProviderActivity; the skin variant first applies a skin background. A null view is
 * ignored.
 */
package com.rs.dhb.widget

import android.view.View
import com.rs.dhb.me.activity.ContactProviderActivity
import com.rs.dhb.utils.SkinManager
import com.rs.dhb.utils.UserUtils

object ContactEntryHelper {

    @JvmStatic
    fun bindContactVisibility(view: View?) {
        view?.let {
            if(UserUtils.isContactEnabled()) {
                // The context is taken from the view here, and the click handler opens the
                // activity from it.
                val context = it.context
                it.visibility = View.VISIBLE
                it.setOnClickListener { ContactProviderActivity.start(context) }
            } else {
                it.visibility = View.GONE
            }
        }
    }

    @JvmStatic
    fun bindContactSkin(view: View?) {
        view?.let {
            if (UserUtils.isContactEnabled()) {
                val skin = SkinManager.getInstance()
                // The background comes from the skin's drawable map, and the shared method then
                // sets visibility and the click.
                it.background = skin.drawables["skin_bottom_round_rect"]
                bindContactVisibility(it)
            }else {
                it.visibility = View.GONE
            }

        }
    }
}
