/*
 * Declares the Retrofit calls the drawer screens use. All five POST an MXBFFRequest body to the
 * shared /api/gquery endpoint. The caller's appMenu query value selects the server query, and each
 * method differs only in the entity it parses. Every call returns an RxJava Observable of
 * MXNetResponse and runs only when subscribed.
 */
package com.bridalix.x.home.main.api

import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.x.home.main.entity.MYForwardProInfo
import com.bridalix.x.home.main.entity.draw.ActivityRankBean
import com.bridalix.x.home.main.entity.draw.HotProductTopBean
import com.bridalix.x.home.main.entity.draw.LiveHotProductTopBean
import com.bridalix.x.home.main.entity.draw.MyForwardData
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * From DrawerModel
 */
interface DrawerAPI {

    /**
     * DrawerModel calls this with appMenu "shopConfig".
     */
    @POST("/api/gquery")
    fun queryMyForwardData(@Body map: MXBFFRequest, @Query("appMenu") menuName: String): Observable<MXNetResponse<MyForwardData>>

    /**
     * 查找商品详情
     */
    @POST("/api/gquery")
    fun queryForwardProInfo(@Body map: MXBFFRequest, @Query("appMenu") menuName: String): Observable<MXNetResponse<MYForwardProInfo>>

    /**
     * The caller supplies the appMenu value, so a wrong menu name still parses as
     * LiveHotProductTopBean.
     */
    @POST("/api/gquery")
    fun queryLiveHotProductTop(@Body map: MXBFFRequest, @Query("appMenu") menuName: String): Observable<MXNetResponse<LiveHotProductTopBean>>

    @POST("/api/gquery")
    fun queryActivityRank(@Body map: MXBFFRequest, @Query("appMenu") menuName: String): Observable<MXNetResponse<ActivityRankBean>>

    @POST("/api/gquery")
    fun queryHotProductTop(@Body map: MXBFFRequest, @Query("appMenu") menuName: String): Observable<MXNetResponse<HotProductTopBean>>
}
