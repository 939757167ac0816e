/*
 * Holds the upgrade service, made by MXNetServiceRouter on the first read of api, and turns a
 * parameter map into a JSON request body with Gson.
 */
package com.bridalix.arch.upgrade

import com.google.gson.Gson
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Reaches the version-config endpoints; request bodies are the given parameters as JSON.
 */
class UpgradeModel {
    val api: UpgradeService by lazy { MXNetServiceRouter.getInstance().getService(UpgradeService::class.java) }

    fun createBody(params: Map<String, Any?>): RequestBody {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(params))
    }

    companion object {
        @Volatile
        @JvmStatic
        var instance: UpgradeModel? = null
    }
}
