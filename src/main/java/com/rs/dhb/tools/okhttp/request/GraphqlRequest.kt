package com.rs.dhb.tools.okhttp.request

/** The body of a GraphQL request: the query (or mutation) and its variables. */
class GraphqlRequest(val query: String, val variables: Map<String, Any?> = emptyMap())
