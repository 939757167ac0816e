/*
 * Uploads a Base64 image from Flutter's "obs" channel to the file-upload gateway and replies with
 * the string the server returns. handleCall decodes imageData and wraps it as a multipart part
 * named "file", with a timestamp file name and the given MIME type. It then calls
 * ObsService.uploadFile with an appId derived from the running package name. The call goes through
 * applyMXNet to an MXNetObserver, which answers Dart in onSuccess with replySuccess or in
 * onFailure with replyError. obsService is built once per ObsChannel instance from the gateway's
 * upload URL.
 */
package com.bridalix.flutter.runtime.channel

import android.content.Intent
import android.util.Base64
import android.util.Log
import app.helper.applyMXNet
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.flutter.runtime.protocol.IChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

internal class ObsChannel : IChannel {

    companion object {
        private const val TAG = "ObsChannel"
    }

    interface ObsService {
        /**
         * The path starts with a slash, so Retrofit resolves it against the host of the base URL
         * and drops any path that URL carries.
         */
        @POST("/upload/file")
        @Multipart
        fun uploadFile(@Query("appId") appId: String,
                       @Part file: MultipartBody.Part): Observable<MXNetResponse<String>>
    }

    /**
     * Built when the channel is constructed, so the gateway must already be configured at that
     * point.
     */
    private val obsService: ObsService = MXNetServiceRouter.getInstance().createService(MXGatewayRouter.getGateway().getFileUploadUrl(), ObsService::class.java, null)

    override fun getChannelName(): String {
        return "obs"
    }

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "obsUpload" -> {
                val type = call.argument<String>("type")
                val imageData = call.argument<String>("imageData")
                // Only the length of imageData is logged, not its content.
                LoggerUtil.error(TAG, "obsUpload, type=$type,imageData=${imageData?.length ?: 0}")
                if (imageData.isNullOrEmpty()) {
                    LoggerUtil.error(TAG, "obsUpload, imageData为空!")
                    replyParameterError(result)
                } else {
                    // The upload appId depends on which app package is running.
                    val appId = when (DeviceUtils.packageName) {
                        "com.prirofen.akapp", "com.prirofen.akapp.test" -> "app_akc_android"
                        else -> "app_x_android"
                    }
                    LoggerUtil.error(TAG, "obsUpload, appId=$appId")
                    // The whole image is decoded in memory on the calling thread before the
                    // request is built.
                    val bytes = Base64.decode(imageData, Base64.DEFAULT)
                    val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
                    // The name always ends in ".jpg", whatever type says, and its fourteen
                    // timestamp digits change only once per second.
                    val fileName = String.format("%s.jpg", dateFormat.format(Date()))
                    // A null type falls back to application/octet-stream. A type that
                    // MediaType.parse cannot read yields null, and the body is then created
                    // without a media type.
                    val mediaType = MediaType.parse(type ?: "application/octet-stream")
                    LoggerUtil.info(TAG, "obsUpload, mediaType=$mediaType")

                    val body = RequestBody.create(mediaType, bytes)
                    val part = MultipartBody.Part.createFormData("file", fileName, body)
                    LoggerUtil.info(TAG, "obsUpload, 正在上传...")
                    applyMXNet(obsService.uploadFile(appId, part))
                            .subscribe(object : MXNetObserver<String>() {
                                // Only the exception's message reaches Dart.
                                override fun onFailure(e: MXNetException) {
                                    Log.e(TAG, "obsUpload, 上传失败!", e)
                                    result?.also { replyError(result, e.message) }
                                }

                                override fun onSuccess(t: String?) {
                                    LoggerUtil.info(TAG, "obsUpload, 上传成功! url=$t")
                                    // t may be null and is sent back to Dart unchanged.
                                    result?.also { replySuccess(result, t) }
                                }
                            })
                }
            }
            else -> result.notImplemented()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
