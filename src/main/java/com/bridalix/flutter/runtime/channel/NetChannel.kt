/*
 * Bridges Flutter's "network" method channel to HTTP: a "data" call becomes a GET, PUT, POST or
 * DELETE, and an "upload" call becomes a multipart POST. Each goes through a Retrofit APIService
 * built for the gateway base URL that the request's domain picks. handleCall parses the arguments
 * into a request model, stores the chosen service in apiService, issues the call and passes the
 * Observable to subscribeRequest. subscribeRequest runs the request on the IO scheduler and
 * answers on the main thread. Both successes and errors become a response map given to
 * result.success, so Dart receives failures as data rather than as channel errors.
 */
package com.bridalix.flutter.runtime.channel

import android.content.Intent
import android.util.Base64
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.flutter.runtime.model.FlutterRequest
import com.bridalix.flutter.runtime.model.FlutterResponse
import com.bridalix.flutter.runtime.model.FlutterUploadRequest
import com.bridalix.flutter.runtime.protocol.IChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

internal class NetChannel : IChannel {

    companion object {
        private const val TAG = "NetChannel"
    }

    /**
     * Without this annotation Kotlin may emit wildcard generic types in these Map parameter
     * signatures, which Retrofit does not accept as parameter types.
     */
    @JvmSuppressWildcards
    interface APIService {

        @GET
        fun get(@Url url: String?, @HeaderMap header: Map<String, Any>?,
                @QueryMap params: Map<String, Any>?): Observable<FlutterResponse>

        @POST
        fun post(@Url url: String?, @HeaderMap header: Map<String, Any>?,
                 @Body params: Map<String, Any>?): Observable<FlutterResponse>

        @PUT
        fun put(@Url url: String?, @HeaderMap header: Map<String, Any>?,
                @Body params: Map<String, Any>?): Observable<FlutterResponse>

        @HTTP(method = "DELETE", hasBody = true)
        fun delete(@Url url: String?, @HeaderMap header: Map<String, Any>?,
                   @Body params: Map<String, Any>?): Observable<FlutterResponse>

        @Multipart
        @POST
        fun upload(@Url url: String?,
                   @Part file: MultipartBody.Part): Observable<FlutterResponse>
    }

    /**
     * Overwritten by selectService on every call, so it holds only the service of the latest
     * request.
     */
    private var apiService: APIService? = null

    override fun getChannelName(): String {
        return "network"
    }

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "data" -> {
                // The arguments must be a map; FlutterRequest exposes the method, path, headers
                // and params used below and the domain read by selectService.
                val request = FlutterRequest(call.arguments as HashMap<String, Any>)
                apiService = selectService(request)
                // Method names are matched exactly and in lower case, so "GET" falls through to
                // notImplemented.
                val response = when (request.method) {
                    "get" -> {
                        // For GET the params map becomes query parameters; for put, post and
                        // delete the same map is serialized as the body.
                        apiService?.get(request.path, request.safeHeaders(), request.safeParams())
                    }
                    "put" -> {
                        apiService?.put(request.path, request.safeHeaders(), request.safeParams())
                    }
                    "post" -> {
                        apiService?.post(request.path, request.safeHeaders(), request.safeParams())
                    }
                    "delete" -> {
                        apiService?.delete(request.path, request.safeHeaders(), request.safeParams())
                    }
                    else -> {
                        // Returning here answers the unknown method once and subscribes no
                        // request.
                        result.notImplemented()
                        return
                    }
                }
                response?.also { resp -> subscribeRequest(resp, result) }
            }
            "upload" -> {
                LoggerUtil.info(TAG, "upload")
                // The upload request is passed to selectService, so its domain picks the gateway
                // just as for a data call.
                val request = FlutterUploadRequest(call.arguments as HashMap<String, Any>)
                apiService = selectService(request)
                val data = request.data
                // Base64 data takes precedence: the file path is read only when data is null or
                // empty.
                val body = if (data.isNullOrEmpty()) {
                    val file = request.file
                    // With neither data nor file, or with a missing file, the call answers with a
                    // 504 response map and nothing is uploaded.
                    if (file.isNullOrEmpty()) {
                        LoggerUtil.error(TAG, "参数错误，data 与 file 至少传一个！")
                        result.success(FlutterResponse().apply { statusCode = 504
                            message = "参数错误，data 与 file 至少传一个！" }.toMap())
                        return
                    }
                    val file2 = File(request.file!!)
                    if (!file2.exists()) {
                        LoggerUtil.error(TAG, "文件不存在：${request.file}")
                        result.success(FlutterResponse().apply { statusCode = 504
                            message = "文件不存在" }.toMap())
                        return
                    }
                    // The body reads the file from disk and is labelled with the request's MIME
                    // type.
                    RequestBody.create(request.getMimeType(), file2)
                } else {
                    val bytes = Base64.decode(data, Base64.DEFAULT)
                    RequestBody.create(request.getMimeType(), bytes)
                }
                var fileName = request.fileName
                // Without a name, one is built from fourteen timestamp digits plus ".jpg",
                // whatever the MIME type is.
                if (fileName.isNullOrEmpty()) {
                    val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
                    fileName = String.format("%s.jpg", dateFormat.format(Date()))
                }
                val part = MultipartBody.Part.createFormData("file", fileName, body)
                apiService?.apply {
                    val path = request.path
                    val observable = upload(path, part)
                    subscribeRequest(observable, result)
                }
            }
            else -> result.notImplemented()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    // Picks the gateway by the request's domain; anything else goes through zuul.
    private fun selectService(request: FlutterRequest): APIService {
        // Matching is exact, so a null or unrecognised domain also uses the zuul URL.
        return when (request.domain) {
            "gozuul" -> MXNetServiceRouter.getInstance().createService(MXGatewayRouter.getGateway().getGozuulUrl(), APIService::class.java, null)
            "xapp" -> MXNetServiceRouter.getInstance().createService(MXGatewayRouter.getGateway().getXdappUrl(), APIService::class.java, null)
            else -> MXNetServiceRouter.getInstance().createService(MXGatewayRouter.getGateway().getZuulUrl(), APIService::class.java, null)
        }
    }

    private fun subscribeRequest(observable: Observable<FlutterResponse>,
                                 result: MethodChannel.Result) {
        // Network work and disposal run on IO, while callbacks move to the main thread because a
        // MethodChannel.Result must be answered on the platform thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<FlutterResponse> {
                    override fun onComplete() {
                    }
                    // No Disposable is kept, so a running request cannot be cancelled from here.
                    override fun onSubscribe(d: Disposable) {
                    }
                    override fun onNext(response: FlutterResponse) {
                        // A Retrofit call emits once, so the result is answered once.
                        result.success(response.toMap())
                    }
                    override fun onError(e: Throwable) {
                        // HTTP errors keep the server's status code and reason phrase, so a 404
                        // arrives as statusCode 404. Any other failure, such as a lost connection
                        // or a parse error, becomes status 504 with the exception message.
                        val err = if (e is HttpException) {
                            FlutterResponse().apply {
                                this.statusCode = e.code()
                                this.message = e.message()
                            }
                        } else {
                            FlutterResponse().apply { this.statusCode = 504
                                this.message = e.message }
                        }
                        result.success(err.toMap())
                    }
                })
    }
}
