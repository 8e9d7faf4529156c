package data.dhb.db

/** A stock-in or stock-out order being made: the goods table chosen so far (JSON), none before goods are added. */
class InboundAddGoodsRequest(var table_result: String? = null)
