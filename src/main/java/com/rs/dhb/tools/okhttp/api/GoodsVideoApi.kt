package com.rs.dhb.tools.okhttp.api

import com.rs.dhb.tools.okhttp.response.BaseResponse
import com.rs.dhb.tools.okhttp.response.GoodsVideoInfo

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Goods Video API interface
 * Service: bff-goods
 */
interface GoodsVideoApi {
    
    /**
     * List goods videos
     * POST /goodsVideo/list
     */
    @Headers("dhb_domain_anchor:bff-goods")
    @POST("/goodsVideo/list")
    fun listGoodsVideos(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<BaseResponse<List<GoodsVideoInfo>>>
}
