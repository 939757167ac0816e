/*
 * Uploads a file or Base64 data through an API object built once per service instance, and passes
 * the resulting string or error to the caller's listener. Both public entry points end in
 * uploadRequestBody. A file path becomes a streaming request body whose content is read only when
 * the body is written, while Base64 text is decoded into bytes up front. uploadRequestBody names
 * the part with a timestamp and the chosen extension, adds the app id and subscribes to the call,
 * so results arrive asynchronously.
 */
package com.bridalix.arch.obs

import android.net.Uri
import android.os.Bundle
import android.util.Base64

import com.obtaren.AppHelpers

import common.base.app.util.TextFormatUtil

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.media.protocol.files.MXMediaFile
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.obs.api.ObsApi
import com.bridalix.arch.obs.protocol.IMXOBSService
import com.bridalix.arch.obs.protocol.listener.OnObsUploadListener
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.LoggerUtil

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

@Route
@Export
class MXOBSService : IMXOBSService {

    /**
     * Empty until resolveAppId fills it, then reused for every later upload.
     */
    private var appId: String = ""

    /**
     * Built when the service is constructed, using the gateway URL and the app sign interceptor,
     * with all three timeouts raised to 180.
     */
    private var obsApi = MXNetServiceRouter.get().createApi(ObsApi::class.java, MXNetOptions.create(MXGatewayRouter.get().getGatewayUrl())
            .addAppSign()
            .connectTimeout(180)
            .writeTimeout(180)
            .readTimeout(180))

    companion object {
        private const val TAG = "MXOBSService"
    }

    /**
     * There is nothing to set up here, because the field initializer has already built the API
     * object.
     */
    override fun init(bundle: Bundle?) {

    }

    override fun uploadFile(filePath: String, listener: OnObsUploadListener) {
        if (filePath.startsWith("file://", ignoreCase = true) || filePath.startsWith("content://", ignoreCase = true)) {
            val uri = Uri.parse(filePath)
            uploadFile(AppHelpers.mediaFileOf(uri), listener)
        } else {
            val file = File(filePath)
            uploadFile(MXMediaFile(file), listener)
        }
    }

    private fun uploadFile(file: MXMediaFile, listener: OnObsUploadListener) {
        LoggerUtil.i(TAG, "uploadFile, uri=${file.uri}")
        val body = object : RequestBody() {


            // The size comes from the media file, so the request can declare its length before
            // streaming.
            override fun contentLength(): Long {
                return file.size
            }

            override fun contentType(): MediaType? {
                return MediaType.parse(file.mimeType.toString())
            }

            override fun writeTo(sink: BufferedSink) {
                LoggerUtil.d(TAG, "uploadFile, write file:${file.uri}")
                // The stream is opened only when the body is written, and each call to writeTo
                // opens a new one; a null stream writes nothing.
                val stream = file.openReadStream()
                try {
                    stream?.source()?.use { source ->
                        sink.writeAll(source)
                    }
                } catch (e: Exception) {
                    LoggerUtil.e(TAG, "uploadFile, writeTo failed! file:${file.uri}", e)
                    throw e as? IOException ?: IOException(e)
                }
            }
        }
        // When the file name has no extension, the extension falls back by MIME type: a video type
        // gives "mp4" and anything else gives "jpg".
        var ext = File(file.getFileNameOr("")).extension
        if (ext.isBlank()) {
            ext = if (file.mimeType.type.equals("video", true)) {
                "mp4"
            } else {
                "jpg"
            }
        }
        LoggerUtil.i(TAG, "uploadFile, mediaType=${body.contentType()},ext=${ext}")
        uploadRequestBody(body, ext, listener)
    }


    override fun uploadBase64(base64: String?, mimeType: String?, ext: String, listener: OnObsUploadListener) {
        LoggerUtil.e(TAG, "uploadData, mimeType=${mimeType},data=${base64?.length
                ?: 0}")
        // Null or empty data fails at once through the listener, and no request is sent.
        if (base64.isNullOrEmpty()) {
            LoggerUtil.e(TAG, "uploadData, data为空!")
            val e = IllegalArgumentException("data 不能为空!")
            listener.onFailure(e)
            return
        }
        // Text that Base64.DEFAULT cannot decode fails at once through the listener.
        val bytes = try {
            Base64.decode(base64, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            LoggerUtil.e(TAG, "uploadData, decode failed!", e)
            listener.onFailure(e)
            return
        }
        // A missing MIME type falls back to generic binary.
        val mediaType = MediaType.parse(mimeType ?: "application/octet-stream")
        var extension = ext
        // A blank extension becomes "jpg" whatever the MIME type, unlike the file path, which
        // checks for video.
        if (extension.isBlank()) {
            extension = "jpg"
        }
        LoggerUtil.i(TAG, "uploadData, mediaType=${mediaType}, ext=${extension}")
        val body = RequestBody.create(mediaType, bytes)
        uploadRequestBody(body, extension, listener)
    }


    private fun resolveAppId(): String {
        // Computed once from the package name: either of two package names maps to the primary id,
        // and every other package maps to the default one.
        if (appId.isEmpty()) {
            val packageName = DeviceUtils.getPackageName()
            //按包名区分 appId
            appId = if ("com.example.shopapp" == packageName || "com.example.shopapp.test" == packageName) {
                "YOUR_PRIMARY_APP_ID"
            } else {
                "YOUR_DEFAULT_APP_ID"
            }
        }
        return appId
    }

    private fun uploadRequestBody(body: RequestBody, ext: String?, listener: OnObsUploadListener) {
        LoggerUtil.i(TAG, "upload")
        // The name is the time down to milliseconds, so a name is 17 digits plus, for example,
        // ".jpg"; two uploads in the same millisecond get the same name.
        val sdf = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault())
        val timeFormat = sdf.format(Date())
        val filename = String.format("%s." + ext, timeFormat)
        // The body is sent as the multipart field "file", together with the resolved app id.
        val formData = MultipartBody.Part.createFormData("file", filename, body)
        LoggerUtil.i(TAG, "upload, appId=${resolveAppId()}, filename=${filename}")
        TextFormatUtil.prepareRequest(obsApi.upload(resolveAppId(), formData))
                .subscribe(object : MXNetObserver<String>() {

                    override fun onSuccess(response: String?) {
                        LoggerUtil.i(TAG, "upload, success! url=$response")
                        // A null response is passed on as an empty string, so listeners never
                        // receive null.
                        listener.onSuccess(response ?: "")
                    }

                    override fun onError(e: MXNetException) {
                        LoggerUtil.e(TAG, "upload, failed!", e)
                        listener.onFailure(e)
                    }
                })
    }
}
