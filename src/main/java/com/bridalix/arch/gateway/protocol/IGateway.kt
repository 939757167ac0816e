/*
 * Declares the environment service that MXGateway implements: reading and switching the
 * environment code, per-service URLs, host and port, stored stable info, and change listeners.
 * init(Bundle?) comes from IRouteService.
 */
package com.bridalix.arch.gateway.protocol

import cn.altavik.android.rudolph.IRouteService

interface IGateway : IRouteService {

    fun getEnv(): Int

    fun getEnvName(): String

    fun isDev(): Boolean

    fun setEnv(@MXEnv env: Int)

    fun getPort(): Int

    fun getConsoleUrl(): String

    fun getFileUploadUrl(): String

    fun getImApiUrl(): String

    fun getOneServiceUrl(): String

    fun getPassHost(): String

    fun getXdappUrl(): String

    fun getZuulUrl(): String

    fun getGozuulUrl(): String

    fun setStableInfo(info: StableInfo?)

    fun getStableInfo(): StableInfo?

    fun addEnvChangedListener(onEnvChangedListener: OnEnvChangedListener)

    fun removeEnvChangedListener(onEnvChangedListener: OnEnvChangedListener)
}
