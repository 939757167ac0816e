/*
 * Retrofit declarations for the share tools endpoints. Each method takes a caller-built header
 * map, which ForwardModel.getHeader supplies for its own calls, and returns an RxJava Observable
 * of MXNetResponse that sends the request only once subscribed.
 */
package com.bridalix.x.forward.model

import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.x.forward.protocol.entity.ConferenceInfo
import com.bridalix.x.forward.protocol.entity.Coupon
import com.bridalix.x.forward.protocol.entity.ForwardSetting
import com.bridalix.x.forward.protocol.entity.ForwardTrack
import com.bridalix.x.forward.protocol.entity.LiveInfo
import com.bridalix.x.forward.protocol.entity.ProductInfo
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ForwardApi {
    @GET("/api/share/unity/prod/tools/v1/activity")
    fun getActivityInfo(
        @HeaderMap headerMap: HashMap<String, String>,
        @QueryMap hashMap: HashMap<String, Any?>
    ): Observable<MXNetResponse<LiveInfo>>

    /**
     * Sends the ids map as the JSON body and hashMap as URL query parameters on the same POST, so
     * callers must split their values between the two.
     */
    @POST("/api/share/unity/prod/tools/v1/conference")
    fun createConference(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body ids: HashMap<String, Any?>,
        @QueryMap hashMap: HashMap<String, Any?>
    ): Observable<MXNetResponse<ConferenceInfo>>

    /**
     * Unlike the other GET calls, its query values must all be strings; the Boolean in the
     * response carries the backend's answer.
     */
    @GET("/api/share/unity/prod/tools/v1/modifyConfig")
    fun modifyConfig(
        @HeaderMap headerMap: HashMap<String, String>,
        @QueryMap hashMap: HashMap<String, String>
    ): Observable<MXNetResponse<Boolean>>

    /**
     * The link type the user forwards with (type "H5" or "MINI").
     */
    @GET("/api/share/unity/prod/tools/v1/getConfig")
    fun getConfig(@HeaderMap headerMap: HashMap<String, String>): Observable<MXNetResponse<ForwardSetting>>

    /**
     * The body parameter is nullable, so a caller may pass no track object at all.
     */
    @POST("/api/share/unity/prod/tools/v1/singleConfirm")
    fun confirmSingleTrack(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body ids: ForwardTrack?
    ): Observable<MXNetResponse<Boolean>>

    @GET("/api/share/unity/prod/tools/v1/product")
    fun getProductInfo(
        @HeaderMap headerMap: HashMap<String, String>,
        @QueryMap hashMap: HashMap<String, Any?>
    ): Observable<MXNetResponse<ProductInfo>>

    @GET("/api/share/unity/prod/tools/v1/coupon")
    fun getCoupon(
        @HeaderMap headerMap: HashMap<String, String>,
        @QueryMap hashMap: HashMap<String, Any?>
    ): Observable<MXNetResponse<Coupon>>
}
