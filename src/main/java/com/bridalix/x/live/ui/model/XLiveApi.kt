/*
 * Retrofit interface for the live-room BFF query, returning the response as an RxJava Observable.
 */
package com.bridalix.x.live.ui.model

import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.x.live.ui.entity.RespRoomInitData

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 直播间Bff Api
 */
interface XLiveApi {

    /**
     * Sends the request body to /api/gquery, with the menu name as the appMenu query parameter.
     */
    @POST("/api/gquery")
    fun queryRoomInit(@Body map: MXBFFRequest, @Query("appMenu") menuName: String): Observable<MXNetResponse<RespRoomInitData>>

}
