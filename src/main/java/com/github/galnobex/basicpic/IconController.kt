/*
 * Uploads a local image through IIconService: uploadPic wraps the file in a multipart part and
 * returns the service's upload Observable, which sends nothing until it is subscribed.
 */
package com.github.galnobex.basicpic

import com.github.galnobex.net.retrofit.ABaseController
import com.github.galnobex.net.retrofit.ApiConnectionSingleImpl
import com.github.galnobex.net.retrofit.BaseResponseEntity
import com.github.galnobex.utils.kt.RDLogger
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class IconController : ABaseController(), RDLogger {
    override val loggerTAG: String
        get() = "IconController"

    /**
     * 上传本地图片到文件服务（/v1.0/upload/file）
     */
    fun uploadPic(localUrl: String): Observable<BaseResponseEntity<IconResponseEntity>> {
        val file = File(localUrl)
        val part = MultipartBody.Part.createFormData(
            "file", file.name, RequestBody.create(MediaType.parse("image/*"), file)
        )
        return ApiConnectionSingleImpl.getInstance()
            .createService(IIconService.BASE_URL, IIconService::class.java)
            .uploadFile(part)
    }
}
