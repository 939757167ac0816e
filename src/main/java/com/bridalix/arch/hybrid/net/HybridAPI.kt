/*
 * Retrofit endpoint that fetches the hybrid settings as an Observable, resolved against the
 * gateway base URL.
 */
package com.bridalix.arch.hybrid.net

import com.bridalix.arch.hybrid.net.entity.HybridSettings
import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import retrofit2.http.GET

interface HybridAPI {
    @GET("/android/shop/hybrid.json")
    fun getSettings(): Observable<MXNetResponse<HybridSettings>>
}
