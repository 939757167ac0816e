/*
 * Retrofit interface for arbitrary requests: each method takes the full target through @Url plus
 * caller-supplied headers. It returns an unexecuted Call and leaves the raw ResponseBody to the
 * caller.
 */
package com.bridalix.arch.hybrid.net

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.HeaderMap
import retrofit2.http.OPTIONS
import retrofit2.http.POST
import retrofit2.http.Url

interface HybridService {
    @GET
    fun get(@Url url: String?, @HeaderMap header: Map<String?, String?>?): Call<ResponseBody?>?

    @POST
    fun post(@Url url: String?, @HeaderMap header: Map<String?, String?>?): Call<ResponseBody?>?

    @HEAD
    fun head(@Url url: String?, @HeaderMap header: Map<String?, String?>?): Call<ResponseBody?>?

    @OPTIONS
    fun options(@Url url: String?, @HeaderMap header: Map<String?, String?>?): Call<ResponseBody?>?

    @POST
    fun postWithBody(
        @Url url: String?,
        @HeaderMap header: Map<String?, String?>?,
        @Body params: Any?
    ): Call<ResponseBody?>?
}
