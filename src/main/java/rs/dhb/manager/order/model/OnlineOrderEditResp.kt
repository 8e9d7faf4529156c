package rs.dhb.manager.order.model

/** The answer to editing an online order's goods (no screen here edits one yet). */
class OnlineOrderEditResp
