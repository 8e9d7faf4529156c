package com.rs.dhb.tools.okhttp.api

import com.rs.dhb.tools.okhttp.domain.DomainModel
import com.rs.dhb.tools.okhttp.response.BaseResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Passport API interface
 * Service: dhb168-passport
 */
interface PassportApi {

    /**
     * Report event
     * POST /report
     */
    @Headers("dhb_domain_anchor:dhb168-passport")
    @POST("/report")
    fun reportEvent(
        @Body params: Map<String, String>
    ): Observable<BaseResponse<Any>>

    /**
     * Get hosts
     * GET /hosts
     */
    @Headers("dhb_domain_anchor:dhb168-passport")
    @GET("/hosts")
    fun getHosts(
        @Query("companyID") companyId: String
    ): Observable<BaseResponse<DomainModel>>
}
