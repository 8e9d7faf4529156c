/*
 * Callback interface that receives a chosen first-level option bean.
 */
package com.rs.dhb.goods.callback

import com.rs.dhb.goods.model.NOptionsResult

interface FirstOptionCallback {
    fun onFirstOptionSelected(bean: NOptionsResult.FirstOption)
}
