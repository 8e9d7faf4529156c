package com.rs.dhb.tools.okhttp.response

/** The goods filter of a stock-in or stock-out order: its warehouses and order types. */
class InboundAddFilterModel(
    var warehouses: List<DHBOptionModel>? = null,
    var types: List<DHBOptionModel>? = null,
)
