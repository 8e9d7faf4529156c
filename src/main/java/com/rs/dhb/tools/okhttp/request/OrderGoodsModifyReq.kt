package com.rs.dhb.tools.okhttp.request

/** A change of an order's goods (OrderApi's checks and edits; no screen here sends one yet). */
class OrderGoodsModifyReq
