/*
 * MXRiskService calls these on the main thread through its Rx subscription.
 */
package com.bridalix.arch.risk.protocol

/**
 * Result of [IMXRiskService.getToken].
 */
interface MXRiskCallback {
    fun onSuccess(token: String)

    fun onError(e: Throwable)
}
