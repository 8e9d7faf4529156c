/*
 * Hosts one container that shows either the goods-adding fragment or the confirm fragment for an
 * inbound or outbound business, chosen by whether the repository's stored request has any table
 * rows. onCreate reads the business type from the intent extra "scene", then updateFragment runs
 * hasCache and passes its result to showFragment, which replaces the container content. hasCache
 * builds one shared HostContract and both fragments on its first run, and later only swaps in a
 * fresh request. Child fragments use the contract to read the request and business type, load the
 * cached filter model, and call reload to repeat the check.
 */
package rs.dhb.manager.business.inboundOrder.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.rs.dhb.R
import com.rs.dhb.tools.okhttp.applySchedulers
import com.rs.dhb.tools.okhttp.bindLifecycle
import com.rs.dhb.tools.okhttp.convert
import com.rs.dhb.tools.okhttp.response.BaseResponse
import com.rs.dhb.tools.okhttp.response.InboundAddFilterModel
import data.dhb.db.BizType
import data.dhb.db.InboundAddGoodsRequest
import io.reactivex.rxjava3.core.Observable
import remote.client.api.manager.stock.service.StockApiClient
import rs.dhb.manager.business.inboundOrder.fragment.MInboundAddFragment
import rs.dhb.manager.business.inboundOrder.fragment.MInboundConfirmFragment
import rs.dhb.manager.business.outstock.activity.MOutStockFrameActivity
import store.inbound.InboundRepository

/**
 * 管理 [MInboundAddFragment] 和 [MInboundConfirmFragment] 互相跳转
 * 请求数据来自 [InboundRepository]
 */
internal class MInboundAddAndConfirmActivity : MOutStockFrameActivity() {

    /**
     * bizType - 入库/出库
     * */
    private lateinit var bizType: String

    /**
     * 子Fragment都能使用的公共协议
     * */
    var hostContract: HostContract? = null

    /**
     * 商品列表
     * */
    var frgNoGoods: MInboundAddFragment? = null

    /**
     * 商品配置与确认
     * */
    var frgWithGoods: MInboundConfirmFragment? = null

    /**
     * 商品搜索筛选配置
     * */
    var filterModel: InboundAddFilterModel? = null

    // region binding
    private lateinit var binding: Binding

    private inner class Binding {

        val fragmentContainer: View = findViewById(R.id.fragmentContainer)
    }
    // endregion

    /**
     * 子Fragment所需要的动作
     * */
    inner class HostContract constructor(request: InboundAddGoodsRequest) {

        /**
         * 接口的 请求数据
         * */
        var request: InboundAddGoodsRequest

        init {
            this.request = request
        }

        fun getBizType(): String {
            return bizType
        }

        /**
         * 筛选配置
         * */
        fun loadFilterModel(): Observable<InboundAddFilterModel> {
            // Once a fetch has emitted, the model is reused and the API is skipped; a failed fetch
            // leaves it null, so the next call retries.
            if (filterModel != null) {
                return Observable.just(filterModel!!)
            }

            var response: Observable<BaseResponse<InboundAddFilterModel>>
            if (bizType == BizType.INBOUND) {
                // 入库
                response = StockApiClient.stockApi().getInboundAddFilter()
            } else if (bizType == BizType.OUTBOUND) {
                // 出库
                response = StockApiClient.stockApi().getOutboundAddFilter()
            } else {
                // An unknown bizType throws synchronously here, before any Observable exists, so
                // callers get an exception rather than onError.
                throw IllegalArgumentException("bizType is error")
            }

            return response.convert()
                .applySchedulers()
                .doOnNext { model ->
                    filterModel = model
                }
        }

        /**
         * 重新读取请求数据并切换 Fragment
         * */
        fun reload() {
            // Because hostContract already exists, this reuses both fragment instances and only
            // refreshes the request before choosing one.
            updateFragment()
        }
    }

    // region activity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // bizType must be set before updateFragment, since hasCache and HostContract read this
        // lateinit; a missing "scene" extra throws here.
        bizType = getIntentBizType()
        setContentView(R.layout.activity_inbound_add_and_confirm)

        // Binding must be created after setContentView, because its findViewById needs the
        // inflated layout.
        binding = Binding()
        updateFragment()
    }
    // endregion

    // region logics
    private fun getIntentBizType(): String {
        return intent.getStringExtra("scene")
            ?: throw IllegalArgumentException("bizType is null")
    }

    /**
     * 是否有存储数据的缓存
     * */
    private fun hasCache(): Boolean {

        InboundRepository.prepare(bizType)
        val request = InboundRepository.getRequest(bizType)
        // The first call creates the contract and both fragments that share it; later calls
        // replace only the request, so the fragments keep the same contract.
        if (hostContract == null) {
            // 协议与请求数据
            hostContract = HostContract(request)
            frgNoGoods = MInboundAddFragment(hostContract!!)
            frgWithGoods = MInboundConfirmFragment(hostContract!!)
        } else {
            hostContract!!.request = request
        }

        // A null or empty table_result gives false, so the add fragment is shown; one or more rows
        // gives true and the confirm fragment.
        return !(hostContract!!.request.table_result.isNullOrEmpty())
    }

    /**
     * 统一加载
     *
     * @param fragment 要展示的 Fragment
     * */
    private fun switchFragment(fragment: Fragment?) {
        // replace drops whatever the container showed; the !! throws if hasCache never created the
        // fragments.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainer, fragment!!)
            .commit()
    }
    // endregion

    // region loader
    /**
     * 加载并且根据配置展示相应的 Fragment
     * */
    private fun updateFragment() {
        // Any exception from hasCache becomes false, so the add fragment appears instead of an
        // error; bindLifecycle ties the subscription to this activity.
        Observable.fromCallable(this::hasCache)
            .onErrorReturnItem(false)
            .applySchedulers()
            .doOnNext(this::showFragment)
            .bindLifecycle(this)
            .subscribe(this::onCacheChecked, this::logError)
    }
    // endregion

    // region receiver
    private fun showFragment(hasCache: Boolean) {
        if (hasCache) {
            switchFragment(frgWithGoods)
        } else {
            switchFragment(frgNoGoods)
        }
    }

    private fun onCacheChecked(hasCache: Boolean) {}
    // endregion

    // region util
    private fun logError(error: Throwable) {
        error.printStackTrace()
    }
    // endregion

}
