/*
 * Clickable span whose click does nothing, open for subclasses to extend.
 */
package com.rs.dhb.ui.span

import android.text.style.ClickableSpan
import android.view.View

open class NoOpClickableSpan : ClickableSpan() {
    override fun onClick(widget: View) {
    }

}
