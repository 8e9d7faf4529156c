package com.rs.dhb.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** The load state of a list: a message over it (nothing yet, failed), hidden while the list has content. */
class StatusLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val message = TextView(context).also {
        it.gravity = Gravity.CENTER
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun show(text: String?) {
        message.text = text
        visibility = if (text == null) GONE else VISIBLE
    }
}
