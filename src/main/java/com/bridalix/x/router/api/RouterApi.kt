/*
 * Retrofit interface that resolves a short link code to an XShortUrl, emitted as an RxJava
 * Observable of MXNetResponse.
 */
package com.bridalix.x.router.api

import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.x.router.entity.XShortUrl

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * 路由相关接口
 */
interface RouterApi {

    @GET("/api/shortlink/url/{code}")
    fun getShortUrl(@Path("code") code : String):Observable<MXNetResponse<XShortUrl>>

}
