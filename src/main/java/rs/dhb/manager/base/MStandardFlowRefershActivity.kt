/*
 * Supplies paging state for a refreshing screen from the subclass's BaseData, and falls back to
 * the base class defaults when that data is null.
 */
package rs.dhb.manager.base

import rs.dhb.manager.basemodel.BaseData

/**
 * * @Description  标流页面
 * *
 * */
abstract class MStandardFlowRefershActivity : MBaseRefershActivity() {
    override fun provideHasNextPage(): Int {
        return getBaseData()?.hasNextPage ?: MBaseRefershActivity.defaultHasNextPage()
    }

    override fun providePageId(): Int {
        return getBaseData()?.lastPageId ?: MBaseRefershActivity.defaultPageId()
    }

    abstract fun getBaseData(): BaseData?

}
