/*
 * Declares the Retrofit endpoints used for addresses. These cover the member address list, search
 * labels and add/update on one API path, and village lists, three-level region names and address
 * labels on two other services. Each call returns an RxJava Observable of MXNetResponse wrapping
 * its payload, and the request is sent when that Observable is subscribed.
 */
package com.bridalix.live.address.service

import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.live.address.entity.Address
import com.bridalix.live.address.entity.AddressVillageInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface AddressService {

    /**
     * The map entries become query parameters. AddressModel supplies pageno and pagesize.
     */
    @GET("/api/member/xapp/address/list")
    fun getAddressList(@QueryMap params: HashMap<String, Any?>): Observable<MXNetResponse<List<Address>>?>

    @GET("/api/member/xapp/address/searchLabel")
    fun getXAppAddressLabel(): Observable<MXNetResponse<List<String>>?>

    @GET("/akucun-base-data-new/base/address/getVillagesList")
    fun getVillagesList(@QueryMap params: HashMap<String, @JvmSuppressWildcards Any?>): Observable<MXNetResponse<List<AddressVillageInfo>>?>

    /**
     * The payload is a raw JsonObject, so the caller must parse its structure.
     */
    @GET("/akucun-base-data-new/base/address/getAllNameThree")
    fun getThreeLevelAddress(): Observable<MXNetResponse<JsonObject>?>

    @GET("/akucun-member-aggregation/member/aggregation/queryAddressLabel")
    fun getAddressLabel(): Observable<MXNetResponse<List<String>>?>

    /**
     * The map is serialised as the request body, and the response payload is a String.
     */
    @POST("/api/member/xapp/address/add")
    fun addXAppAddress(@Body body: HashMap<String, Any?>): Observable<MXNetResponse<String>?>

    @POST("/api/member/xapp/address/update")
    fun uppXAppAddress(@Body body: HashMap<String, Any?>): Observable<MXNetResponse<String>?>
}
