package com.rs.dhb.tools.okhttp.api

import com.rs.dhb.tools.okhttp.request.AlipayURLRequest
import com.rs.dhb.tools.okhttp.response.BaseResponse
import com.rs.dhb.tools.okhttp.response.CloudFundsAccountBalanceResp

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Payment API interface
 * Service: bff-payment
 */
interface PaymentApi {

    /**
     * Get cloud funds account balance
     * GET /cloudFunds/account/balance
     */
    @Headers("dhb_domain_anchor:bff-payment")
    @GET("/cloudFunds/account/balance")
    fun getCloudFundsBalance(): Observable<BaseResponse<CloudFundsAccountBalanceResp>>

    /**
     * Get Alipay payment URL
     * POST /RestfulApi/alipay/getPayUrl
     */
    @Headers("dhb_domain_anchor:bff-payment")
    @POST("/RestfulApi/alipay/getPayUrl")
    fun getAlipayPayUrl(
        @Body request: AlipayURLRequest
    ): Observable<BaseResponse<Any?>>
}
