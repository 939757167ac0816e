/*
 * Declares the live-gateway calls. Both POST a caller-built HashMap body rather than an
 * MXBFFRequest. HomeModel.liveGatewayApi exposes them.
 */
package com.bridalix.x.home.main.bussness

import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.live.core.protocol.business.entity.LiveSchoolListByDayEntity
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.POST

interface LiveGatewayApI {
    @POST("/api/fish-live/query/fishLiveList")
    fun queryLiveSchoolList(@Body paramsMap: HashMap<String, Any>): Observable<MXNetResponse<LiveSchoolListByDayEntity>>

    /**
     * The response is typed Any, so callers only learn success or failure.
     */
    @POST("/api/fish-live/im/message/forwardData/send")
    fun sendForwardData(@Body paramsMap: HashMap<String, Any>): Observable<MXNetResponse<Any>>
}
