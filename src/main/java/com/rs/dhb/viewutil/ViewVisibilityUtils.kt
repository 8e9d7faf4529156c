package com.rs.dhb.viewutil

import android.view.View

/**
 * View 显隐工具。
 */
object ViewVisibilityUtils {
    /**
     * visible 为 true 时显示 View，否则置为 GONE。
     */
    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean?) {
        // Null counts as false, so the view becomes GONE.
        if (visible == true) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }
}
