/*
 * Retrofit API for the picture service: a streamed download from any full URL, and a multipart
 * upload whose response wraps an IconResponseEntity.
 */
package com.github.galnobex.basicpic

import com.github.galnobex.net.retrofit.BaseResponseEntity
import com.github.galnobex.utils.PropertyUtils
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

interface IIconService {

    @Streaming
    @GET
    fun downloadFile(@Url urlString: String): Observable<ResponseBody>

    /**
     * 上传文件
     */
    @Multipart
    @POST("/v1.0/upload/file")
    fun uploadFile(@Part part: MultipartBody.Part): Observable<BaseResponseEntity<IconResponseEntity>>

    companion object {
        val BASE_URL =PropertyUtils.getProperty("pic_basic_url")
    }


}
