package remote.client.api.manager.stock.service

import com.rs.dhb.tools.okhttp.response.BaseResponse
import com.rs.dhb.tools.okhttp.response.InboundAddFilterModel
import common.network.api.http.retrofit.service.client.ApiManager
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Headers

/** The stock service (bff-warehouse): stock-in and stock-out orders. */
interface StockApi {
    /** The goods filter of adding goods to a stock-in order. */
    @Headers("dhb_domain_anchor:bff-warehouse")
    @GET("/inStock/addFilter")
    fun getInboundAddFilter(): Observable<BaseResponse<InboundAddFilterModel>>

    /** The goods filter of adding goods to a stock-out order. */
    @Headers("dhb_domain_anchor:bff-warehouse")
    @GET("/outWarehouse/addFilter")
    fun getOutboundAddFilter(): Observable<BaseResponse<InboundAddFilterModel>>
}

object StockApiClient {
    @JvmStatic
    fun stockApi(): StockApi = ApiManager.create(StockApi::class.java)
}
