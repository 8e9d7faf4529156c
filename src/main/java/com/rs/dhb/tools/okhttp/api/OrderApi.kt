package com.rs.dhb.tools.okhttp.api

import com.rs.dhb.tools.okhttp.request.OrderGoodsModifyReq
import com.rs.dhb.tools.okhttp.response.AttachmentDeleteResp
import com.rs.dhb.tools.okhttp.response.BaseResponse
import com.rs.dhb.tools.okhttp.response.GetRecvQrCode
import com.rs.dhb.tools.okhttp.response.IsMiniAppRecvOrder
import com.rs.dhb.tools.okhttp.response.LastPurchaseRecordResp
import com.rs.dhb.tools.okhttp.response.OrderShareResp
import com.rs.dhb.tools.okhttp.response.PrintInfoModel

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

import rs.dhb.manager.goods.model.MCartGoodsListData
import rs.dhb.manager.order.model.OnlineOrderEditResp

/**
 * Order API interface
 * Service: bff-order
 */
interface OrderApi {

    /**
     * Get attachment entry
     * GET /RestfulApi/goods/attachment/showAppEntry
     */
    @Headers("dhb_domain_anchor:bff-order")
    @GET("/RestfulApi/goods/attachment/showAppEntry")
    fun getAttachmentEntry(
        @Query("goods_id") goodsId: String
    ): Observable<BaseResponse<String>>

    /**
     * Get mini app receive info
     * GET /client/mini/deliver/getMiniReceiveInfo
     */
    @Headers("dhb_domain_anchor:bff-order")
    @GET("/client/mini/deliver/getMiniReceiveInfo")
    fun getMiniReceiveInfo(
        @Query("orders_id") ordersId: String
    ): Observable<BaseResponse<List<GetRecvQrCode>>>

    /**
     * Get order share URL
     * GET /mobile/order/share/url
     */
    @Headers("dhb_domain_anchor:bff-order")
    @GET("/mobile/order/share/url")
    fun getOrderShareUrl(
        @Query("orders_id") ordersId: String
    ): Observable<BaseResponse<OrderShareResp>>

    /**
     * Print order
     * POST /order/detail/printOrder
     */
    @Headers("dhb_domain_anchor:bff-order", "version:1")
    @POST("/order/detail/printOrder")
    fun printOrder(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<BaseResponse<PrintInfoModel>>

    /**
     * Get last purchase record
     * POST /purchaseRecord/lastClientGoodsPurchaseRecord
     */
    @Headers("dhb_domain_anchor:bff-order")
    @POST("/purchaseRecord/lastClientGoodsPurchaseRecord")
    fun getLastPurchaseRecord(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<BaseResponse<LastPurchaseRecordResp>>

    /**
     * Delete delivery attachment
     * POST /attachmentManager/deleteDeliveryAttachment
     */
    @Headers("dhb_domain_anchor:bff-order")
    @POST("/attachmentManager/deleteDeliveryAttachment")
    fun deleteDeliveryAttachment(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<BaseResponse<AttachmentDeleteResp>>

    /**
     * Get manager mini app ships
     * GET /manager/mini/deliver/miniShips
     */
    @Headers("dhb_domain_anchor:bff-order")
    @GET("/manager/mini/deliver/miniShips")
    fun getManagerMiniShips(
        @Query("orders_id") ordersId: String,
        @Query("ships_id") shipsId: String
    ): Observable<BaseResponse<IsMiniAppRecvOrder>>

    /**
     * Get client mini app ships
     * GET /client/mini/deliver/miniShips
     */
    @Headers("dhb_domain_anchor:bff-order")
    @GET("/client/mini/deliver/miniShips")
    fun getMiniShips(
        @Query("orders_id") ordersId: String,
        @Query("ships_id") shipsId: String
    ): Observable<BaseResponse<IsMiniAppRecvOrder>>

    /**
     * Modify orders delivery time
     * POST /managerOrder/edit/modifyOrdersDeliveryTime
     */
    @Headers("dhb_domain_anchor:bff-order")
    @POST("/managerOrder/edit/modifyOrdersDeliveryTime")
    fun modifyOrdersDeliveryTime(
        @Body params: Map<String, String>
    ): Observable<BaseResponse<Any>>

    /**
     * Validate order SKU changes
     * POST /managerOrder/detail/editOrderChangeSkuValidate
     */
    @Headers("dhb_domain_anchor:bff-order")
    @POST("/managerOrder/detail/editOrderChangeSkuValidate")
    fun validateOrderSkuChange(
        @Body request: OrderGoodsModifyReq
    ): Observable<BaseResponse<MCartGoodsListData>>

    /**
     * Get manager mini app receive info
     * GET /manager/mini/deliver/getMiniReceiveInfo
     */
    @Headers("dhb_domain_anchor:bff-order")
    @GET("/manager/mini/deliver/getMiniReceiveInfo")
    fun getManagerMiniReceiveInfo(
        @Query("orders_id") ordersId: String
    ): Observable<BaseResponse<List<GetRecvQrCode>>>

    /**
     * Edit order goods
     * POST /managerOrder/detail/editOrderGoods
     */
    @Headers("dhb_domain_anchor:bff-order")
    @POST("/managerOrder/detail/editOrderGoods")
    fun editOrderGoods(
        @Body request: OrderGoodsModifyReq
    ): Observable<BaseResponse<OnlineOrderEditResp>>
}
