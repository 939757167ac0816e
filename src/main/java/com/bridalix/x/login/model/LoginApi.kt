/*
 * Declares the Retrofit endpoints for phone and SMS login, logout, SMS code sending and a user
 * query, each returning an RxJava Observable of the wrapped server response.
 */
package com.bridalix.x.login.model

import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.x.login.model.entity.UserInfo
import com.bridalix.x.login.model.entity.XAppUserInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginApi {

    /**
     * FormUrlEncoded is required here because the phone and smsCode values are sent as form Field
     * parameters.
     */
    @FormUrlEncoded
    @POST("/api/member/auth/xapp/login/phoneLogin")
    fun loginByPhone(@Field("phone") phone: String?,
                     @Field("smsCode") smsCode: String?): Observable<MXNetResponse<UserInfo>>

    @POST("/api/member/auth/xapp/logout")
    fun logout(): Observable<MXNetResponse<Int>>

    @GET("/api/member/auth/xapp/login/sendSms")
    fun sendSmsCode(@Query("phone") phone: String?): Observable<MXNetResponse<String>>

    /**
     * Sends the request object as the JSON body and parses the reply as XAppUserInfo.
     */
    @POST("/api/gquery")
    fun query(@Body body: MXBFFRequest): Observable<MXNetResponse<XAppUserInfo>>
}
