package com.rs.dhb.tools.okhttp.response

/** One choice of a list: the [text] shown and the value it stands for. */
class DHBOptionModel(var text: String = "", var valueUp: String? = null)
