package com.dhb.manager.api.order.resource.remote;

import com.rs.dhb.tools.okhttp.response.BaseResponse;

import java.util.Map;

import common.network.api.http.retrofit.service.client.ApiManager;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** The order service's attachment resources. */
public class ResourceApiClient {
	public interface ResourceService {
		/** Deletes the attachments of the ids in "resource_ids" (the callers pass a raw map). */
		@Headers("dhb_domain_anchor:bff-order")
		@POST("/managerOrder/resource/deleteAttachments")
		Observable<BaseResponse<Object>> deleteAttachments(@Body Map params);
	}

	public static ResourceService getService() {
		return ApiManager.create(ResourceService.class);
	}
}
