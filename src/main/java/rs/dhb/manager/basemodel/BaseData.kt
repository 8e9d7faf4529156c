package rs.dhb.manager.basemodel

/** Paging state of a list the server answers a page at a time: hasNextPage 1 while more follow. */
open class BaseData {
    var hasNextPage: Int? = null
    var lastPageId: Int? = null
}
