/*
 * Maps each server key to a base URL per environment and resolves a key plus an ENV value to that
 * URL. The keys include every value that the API interfaces put in their dhb_domain_anchor header,
 * as well as others such as dhb168-api. Every key has test, demo, online and gray entries. Test
 * hosts use http and the rest use https. Gray shares the online host for every key except
 * dhbfront-manager-mobile. All lookups go through getServerUrl, and apiEndpoint builds on it.
 */
package com.rs.dhb.tools.okhttp.domain

/**
 * Domain configuration for different service environments
 */
object DomainConfig {
    
    /**
     * Server hosts configuration, keyed by server key and then by environment
     */
    @JvmStatic
    val serverHosts: Map<String, Map<ENV, String>> = mapOf(
        "dhb168-passport" to mapOf(
            ENV.test to "http://passport.test-host.example",
            ENV.demo to "https://ypassport.prod-host.example",
            ENV.online to "https://passport.prod-host.example",
            ENV.gray to "https://passport.prod-host.example"
        ),
        "dhb168-api" to mapOf(
            ENV.test to "http://api.test-host.example",
            ENV.demo to "https://yapi.prod-host.example",
            ENV.online to "https://api.prod-host.example",
            ENV.gray to "https://api.prod-host.example"
        ),
        "dhbfront-mobile" to mapOf(
            ENV.test to "http://mobile.test-host.example",
            ENV.demo to "https://ymobile.prod-host.example",
            ENV.online to "https://mobile.prod-host.example",
            ENV.gray to "https://mobile.prod-host.example"
        ),
        "dhbfront-manager-mobile" to mapOf(
            ENV.test to "http://mm.test-host.example",
            ENV.demo to "https://ymm.prod-host.example",
            ENV.online to "https://mm.prod-host.example",
            ENV.gray to "https://gmm.prod-host.example"
        ),
        "dhbfront-mobile-pay" to mapOf(
            ENV.test to "http://cash.test-host.example",
            ENV.demo to "https://ycash.prod-host.example",
            ENV.online to "https://cash.prod-host.example",
            ENV.gray to "https://cash.prod-host.example"
        ),
        "deprecated_domain_store" to mapOf(
            ENV.test to "http://store.test-host.example",
            ENV.demo to "https://ystore.prod-host.example",
            ENV.online to "https://store.prod-host.example",
            ENV.gray to "https://store.prod-host.example"
        ),
        "bff-warehouse" to mapOf(
            ENV.test to "http://bff-warehouse.test-host.example",
            ENV.demo to "https://ybff-warehouse.prod-host.example",
            ENV.online to "https://bff-warehouse.prod-host.example",
            ENV.gray to "https://bff-warehouse.prod-host.example"
        ),
        "bff-user" to mapOf(
            ENV.test to "http://bff-user.test-host.example",
            ENV.demo to "https://ybff-user.prod-host.example",
            ENV.online to "https://bff-user.prod-host.example",
            ENV.gray to "https://bff-user.prod-host.example"
        ),
        "bff-payment" to mapOf(
            ENV.test to "http://bff-payment.test-host.example",
            ENV.demo to "https://ybff-payment.prod-host.example",
            ENV.online to "https://bff-payment.prod-host.example",
            ENV.gray to "https://bff-payment.prod-host.example"
        ),
        "dhbsrv-print" to mapOf(
            ENV.test to "http://srv-print.test-host.example",
            ENV.demo to "https://ysrv-print.prod-host.example",
            ENV.online to "https://srv-print.prod-host.example",
            ENV.gray to "https://srv-print.prod-host.example"
        ),
        "bff-order" to mapOf(
            ENV.test to "http://bff-order.test-host.example",
            ENV.demo to "https://ybff-order.prod-host.example",
            ENV.online to "https://bff-order.prod-host.example",
            ENV.gray to "https://bff-order.prod-host.example"
        ),
        "bff-goods" to mapOf(
            ENV.test to "http://bff-goods.test-host.example",
            ENV.demo to "https://ybff-goods.prod-host.example",
            ENV.online to "https://bff-goods.prod-host.example",
            ENV.gray to "https://bff-goods.prod-host.example"
        )
    )
    
    /**
     * Get the base URL for a specific server and environment
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun getServerUrl(serverKey: String, env: ENV): String {
        // Two-step lookup. An unknown key and an ENV value with no entry in the inner map both
        // reach the same exception, so the message cannot tell which one failed. For example,
        // getServerUrl("bff-order", ENV.gray) returns the same string as ENV.online, while
        // getServerUrl("bff-unknown", ENV.test) throws.
        return serverHosts[serverKey]?.get(env) 
            ?: throw IllegalArgumentException("Invalid server key or environment")
    }
    
    /**
     * Get the standard API endpoint for an environment
     */
    @JvmStatic
    fun apiEndpoint(env: ENV): String {
        return "${getServerUrl("dhb168-api", env)}/api.php"
    }
}
