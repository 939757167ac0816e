package com.bridalix.live.core.business

import com.google.gson.JsonElement
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.live.core.protocol.business.entity.LiveBaseSimpleListResponseEntity
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity
import com.bridalix.live.core.protocol.business.entity.LiveLotteryDetailEntity
import com.bridalix.live.core.protocol.business.entity.LiveLotteryListEntity
import com.bridalix.live.core.protocol.business.entity.LiveReplayInfoEntity
import com.bridalix.live.core.protocol.business.entity.LiveReportParamsEntity
import com.bridalix.live.core.protocol.business.entity.LiveReportReasonEntity
import com.bridalix.live.core.protocol.business.entity.LiveUserInfoEntity
import com.bridalix.live.core.protocol.im.entity.LiveIMUserSigEntity

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 直播 Service
 */
interface LiveService {

    /**
     * 用户进入直播间
     */
    @GET("/api/live/viewer/intoLiveRoom")
    fun intoLiveRoom(@Query("liveNo") liveCode: String?): Observable<MXNetResponse<LiveDetailEntity>>

    /**
     * 获取用户签名
     */
    @GET("/api/live/query/getUserSig")
    fun getUserSig(@Query("liveNo") code: String?): Observable<MXNetResponse<LiveIMUserSigEntity>>

    /**
     * 获取直播详情
     */
    @GET("/api/live/query/queryLiveDetail")
    fun getLiveDetail(@Query("liveNo") liveCode: String?): Observable<MXNetResponse<LiveDetailEntity>>

    /**
     * 回放信息
     */
    @GET("/api/live/query/viewPlayback")
    fun getReplayInfo(@Query("liveNo") code: String?): Observable<MXNetResponse<LiveReplayInfoEntity>>

    /**
     * 上报用户已进入直播间
     */
    @POST("/api/live/query/intoLiveRoomSuccess/v2")
    fun reportIntoLiveRoomSuccess(@Body info: MutableMap<String, Any?>): Observable<MXNetResponse<JsonElement>>

    /**
     * 第三方用户信息
     */
    @POST("/api/live/v1/third/user/trusteeship")
    fun queryTrusteeshipUser(@Body info: MutableMap<String, Any?>): Observable<MXNetResponse<LiveUserInfoEntity>>

    /**
     * 抽奖列表
     */
    @POST("/api/live/v1/reward/list")
    fun queryLotteryList(@Body body: MutableMap<String, Any?>): Observable<MXNetResponse<LiveLotteryListEntity>>

    /**
     * 更新抽奖地址
     */
    @POST("/api/live/v1/reward/addAddress")
    fun lotteryUpdateAddress(@Body body: MutableMap<String, Any?>): Observable<MXNetResponse<JsonElement>>

    /**
     * 加入抽奖
     */
    @POST("/api/live/v1/join/reward")
    fun joinLottery(@Body body: MutableMap<String, Any?>): Observable<MXNetResponse<JsonElement>>

    /**
     * 查询观看任务
     */
    @POST("/api/live/v1/task/info")
    fun queryLotteryDetail(@Body body: MutableMap<String, Any?>): Observable<MXNetResponse<LiveLotteryDetailEntity>>

    /**
     * 直播点赞
     */
    @POST("/api/live/viewer/updateAwesomeData")
    fun updateAwesomeData(@Body body: MutableMap<String, Any?>): Observable<MXNetResponse<JsonElement>>

    /**
     * 更新观看任务
     */
    @POST("/api/live/v1/reward/task/update")
    fun lotteryUpdateTaskProcess(@Body body: MutableMap<String, Any?>): Observable<MXNetResponse<JsonElement>>


    /**
     * 更新直播间用户昵称头像
     */
    @POST("/api/live/viewer/changeLiveUserProfile")
    fun changeLiveUserProfile(@Body body: MutableMap<String, Any>): Observable<MXNetResponse<JsonElement>>

    /**
     * 举报原因列表
     */
    @GET("/api/live/v1/report/reasons")
    fun liveReportReasons(): Observable<MXNetResponse<LiveBaseSimpleListResponseEntity<LiveReportReasonEntity>>>

    /**
     * 直播举报
     */
    @POST("/api/live/v1/report")
    fun liveReport(@Body body: LiveReportParamsEntity): Observable<MXNetResponse<JsonElement>>
}
