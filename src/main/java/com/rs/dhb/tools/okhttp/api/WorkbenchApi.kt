package com.rs.dhb.tools.okhttp.api

import com.rs.dhb.tools.okhttp.request.ModifyWorkbenchGroupReq
import com.rs.dhb.tools.okhttp.request.ModifyWorkbenchItemReq
import com.rs.dhb.tools.okhttp.response.AccountInfo
import com.rs.dhb.tools.okhttp.response.BaseResponse
import com.rs.dhb.tools.okhttp.response.MiniProgramInfo
import com.rs.dhb.tools.okhttp.response.WorkbenchGroupItem

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Workbench API interface
 * Service: bff-user
 */
interface WorkbenchApi {

    /**
     * Get account info
     * POST /permission/getAccountInfo
     */
    @Headers("dhb_domain_anchor:bff-user")
    @POST("/permission/getAccountInfo")
    fun getAccountInfo(): Observable<BaseResponse<AccountInfo>>

    /**
     * Reset default config
     * POST /controlConsole/resetDefaultConfig
     */
    @Headers("dhb_domain_anchor:bff-user")
    @POST("/controlConsole/resetDefaultConfig")
    fun resetDefaultConfig(): Observable<BaseResponse<Any>>

    /**
     * Get all workbench items
     * POST /controlConsole/allItem
     */
    @Headers("dhb_domain_anchor:bff-user", "version:9")
    @POST("/controlConsole/allItem")
    fun getAllItems(): Observable<BaseResponse<List<WorkbenchGroupItem>>>

    /**
     * Get common workbench items
     * POST /controlConsole/commonItemV2
     */
    @Headers("dhb_domain_anchor:bff-user", "version:9")
    @POST("/controlConsole/commonItemV2")
    fun getCommonItems(): Observable<BaseResponse<List<WorkbenchGroupItem>>>

    /**
     * Modify common item group
     * POST /controlConsole/modifyCommonItemGroup
     */
    @Headers("dhb_domain_anchor:bff-user")
    @POST("/controlConsole/modifyCommonItemGroup")
    fun modifyCommonItemGroup(
        @Body request: ModifyWorkbenchGroupReq
    ): Observable<BaseResponse<Any>>

    /**
     * Modify common item
     * POST /controlConsole/modifyCommonItemV2
     */
    @Headers("dhb_domain_anchor:bff-user")
    @POST("/controlConsole/modifyCommonItemV2")
    fun modifyCommonItem(
        @Body request: ModifyWorkbenchItemReq
    ): Observable<BaseResponse<Any>>

    /**
     * Get mini program info
     * GET /userConfig/miniProgram/info
     */
    @Headers("dhb_domain_anchor:bff-user")
    @GET("/userConfig/miniProgram/info")
    fun getMiniProgramInfo(): Observable<BaseResponse<MiniProgramInfo>>
}
