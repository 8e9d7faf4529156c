package data.dhb.db

/** The kind of a stock order. */
object BizType {
    const val INBOUND = "inbound"
    const val OUTBOUND = "outbound"
}
