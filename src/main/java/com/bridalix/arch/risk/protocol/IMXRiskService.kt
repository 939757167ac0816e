package com.bridalix.arch.risk.protocol

import cn.altavik.android.rudolph.IRouteService

/**
 * Risk control service: fetches the device risk token the net layer sends with each request.
 */
interface IMXRiskService : IRouteService {

    /**
     * Fetches the token asynchronously; the callback runs on the main thread.
     */
    fun getToken(appId: String?, appKey: String?, callback: MXRiskCallback)
}
