/*
 * Shows a view, or hides it as GONE, or as INVISIBLE when isGone is false.
 */
package rs.dhb.manager.base.visibility

import android.view.View

fun View.setViewVisibility(visible: Boolean, isGone: Boolean = true) {
    visibility = if (visible) View.VISIBLE else (if (isGone) View.GONE else View.INVISIBLE)
}
