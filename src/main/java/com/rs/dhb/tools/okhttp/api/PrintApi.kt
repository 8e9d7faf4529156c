/*
 * Declares one Retrofit POST to /graphql, routed by the "dhb_domain_anchor:dhbsrv-print" header,
 * and a companion holding the GraphQL query and mutation text that callers pass in a
 * GraphqlRequest, along with print preview paths and a device constant. Each ${"$"} in the strings
 * emits a literal dollar sign, since Kotlin raw strings have no escape for $, so the server
 * receives ordinary GraphQL variable names such as $printObject.
 */
package com.rs.dhb.tools.okhttp.api

import com.rs.dhb.tools.okhttp.request.GraphqlRequest
import com.rs.dhb.tools.okhttp.response.BaseResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Print API interface
 * Service: dhbsrv-print
 */
interface PrintApi {

    /**
     * Execute GraphQL query/mutation
     * POST /graphql
     */
    @Headers("dhb_domain_anchor:dhbsrv-print")
    @POST("/graphql")
    fun executeGraphql(
        @Body request: GraphqlRequest
    ): Observable<BaseResponse<Any>>

    /**
     * Queries and constants for print operations
     */
    companion object Queries {

        // Fetches three root fields in one round trip: paged templateList2, templateActivities and
        // defaultTemplate, all sharing $printObject. Only $printObject is required (String!);
        // $device and $page may be omitted.
        const val TEMPLATE_LIST_QUERY = """query Template(${"$"}printObject: String!, ${"$"}device: String, ${"$"}page: Int) { templateList2(printObject:${"$"}printObject, device:${"$"}device, page:${"$"}page) { page pageSize total template { id name printObject device printNum paperType datasources } } templateActivities(printObject: ${"$"}printObject) { templateId } defaultTemplate(printObject:${"$"}printObject,device: ${"$"}device) { device id name printObject printNum paperType } }"""

        // Narrower than the list query: only defaultTemplate2, with just printObject, paperType
        // and datasources.
        const val DEFAULT_TEMPLATE2_QUERY = """query Template(${"$"}printObject: String!,${"$"}device: String) { defaultTemplate2(printObject:${"$"}printObject,device: ${"$"}device) { printObject paperType datasources }}"""

        // Declares only $device, and it is required.
        const val PRINT_GROUP_QUERY = """query Template(${"$"}device: String! ) { printGroup(device: ${"$"}device) { id printObject } }"""

        /**
         * Mutation that saves the template activities of a print object
         */
        fun getSaveTemplateActivitiesMutation(): String {
            // Both variables are non-null, and templateId is typed Int here, unlike the ID type
            // used by the save and delete mutations.
            return """mutation saveTemplateActivities(${"$"}templateId: Int!, ${"$"}printObject: String!) { saveTemplateActivities(templateId: ${"$"}templateId,printObject: ${"$"}printObject) { success message } }"""
        }

        // $id is a nullable ID, so it may be left out, while $template of type TemplateInput must
        // always be sent.
        const val SAVE_TEMPLATE_MUTATION = """mutation Template(${"$"}id: ID, ${"$"}template: TemplateInput!) { save(id: ${"$"}id, template: ${"$"}template) { success message }}"""

        // Unlike save, delete requires a non-null $id.
        const val DELETE_TEMPLATE_MUTATION = """mutation Template(${"$"}id: ID!) { delete(id: ${"$"}id) { success message }}"""

        // Print preview paths
        const val PRINT_PREVIEW_PATH = "/api/v1/printPreview"
        // These two paths carry no /api/v1 prefix, unlike PRINT_PREVIEW_PATH and
        // TEMPLATE_PREVIEW_PATH.
        const val IN_STOCK_PRINT_PREVIEW_PATH = "/inStock/printPreview"
        const val OUT_WAREHOUSE_PRINT_PREVIEW_PATH = "/outWarehouse/printPreview"
        const val TEMPLATE_PREVIEW_PATH = "/api/v1/templatePreview"

        // Device types
        const val DEVICE_BLUETOOTH = "bluetooth"
    }
}
