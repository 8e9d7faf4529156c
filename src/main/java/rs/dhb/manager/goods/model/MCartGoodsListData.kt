package rs.dhb.manager.goods.model

/** The order goods a changed order would hold (OrderApi's check of an edit; no screen here asks yet). */
class MCartGoodsListData
