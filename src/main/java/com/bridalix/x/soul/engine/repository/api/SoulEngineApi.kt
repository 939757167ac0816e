package com.bridalix.x.soul.engine.repository.api

import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.x.soul.engine.model.HttpApiModel
import io.reactivex.Observable
import java.util.ArrayList
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * SoulEngineApi
 */
interface SoulEngineApi {
    /**
     * 流程引擎-未读消息
     */
    @POST("/api/gquery")
    fun querySoulUnreadMessage(@Body mxQueryRequest: MXBFFRequest): Observable<MXNetResponse<HttpApiModel.QuerySoulUnreadMessage>>


    /**
     * 流程引擎-查询单条消息
     */
    @POST("/api/gquery")
    fun queryPullMessage(@Body mxQueryRequest: MXBFFRequest): Observable<MXNetResponse<HttpApiModel.QueryPullMessage>>

    /**
     * 流程引擎-历史消息
     */
    @POST("/api/gquery")
    fun queryHistoryMessage(@Body mxQueryRequest: MXBFFRequest): Observable<MXNetResponse<HttpApiModel.QueryHistoryMessage>>

    /**
     * 流程引擎-消息反馈
     */
    @POST("/api/gquery")
    fun queryMessageFeedback(@Body mxQueryRequest: MXBFFRequest): Observable<MXNetResponse<JsonObject>>

    /**
     * 流程引擎-查询，返回原始 JsonObject
     */
    @POST("/api/gquery")
    fun queryJsonObject(@Body mxQueryRequest: MXBFFRequest): Observable<MXNetResponse<JsonObject>>


    /**
     * 配置化素材中心-获取动态配置资源
     */
    @GET("/api/cms/czmsg/queryList")
    fun queryCmsPreMessages(): Observable<MXNetResponse<ArrayList<HttpApiModel.CmsPreMessage>>>

    /**
     * 配置化素材中心-获取素材详情
     */
    @GET("/api/share/unity/prod/tools/v1/material")
    fun queryMaterialJson(@Query("materialId") materialId: String): Observable<MXNetResponse<JsonObject>>

    /**
     * 配置化素材中心-获取素材信息
     */
    @GET("/api/share/unity/prod/tools/v1/material")
    fun queryMaterialLinkInfo(@Query("materialId") materialId: String): Observable<MXNetResponse<HttpApiModel.MateriaLinkInfo>>
}
