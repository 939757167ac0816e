/*
 * Lifecycle-bound Observer that sends each MXNetResponse to onSuccess or onFailure. Failed
 * responses and stream errors both go through onError. onError converts them to MXNetException and
 * first offers the result to the global handler from MXNetServiceRouter. onFailure runs only when
 * no handler is registered or the handler returns false.
 */
package com.bridalix.arch.net.protocol.rx

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.bridalix.arch.mvvm.MXViewModel
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * 为了继承生命周期约束。
 */
open abstract class MXNetObserver<T : Any?> : MXLifecycleObserver<Any?> {

    constructor() : super()
    constructor(owner: LifecycleOwner) : super(owner)
    constructor(vm: MXViewModel) : super(vm)

    abstract fun onSuccess(data: T?)
    abstract fun onFailure(exception: MXNetException)

    override fun onNext(o: Any) {
        val response = o as MXNetResponse<*>
        val data = response.data

        if (response.isSuccess()) {
            // A success with null data, such as code "200" without a payload, reaches onSuccess as
            // null.
            onSuccess(data as T)
        } else {
            // Routed through onError so failed responses share the handler path with transport
            // errors.
            onError( MXNetException(response))
        }
    }

    override fun onError(e: Throwable) {
        val exception: MXNetException = when (e) {
            is MXNetException -> {
                e
            }
            is HttpException -> {
                val responseBody = e.response()

                val code = e.code()
                // On 401 the Date header of the raw response goes to setServerDate; a missing
                // header passes null.
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val dateString = responseBody?.raw()?.headers()?.getDate("Date")
                    MXNetServiceRouter.getInstance().setServerDate(dateString)
                }

                val errorBody = responseBody?.errorBody()?.string()
                // Only a body shaped like a JSON object is parsed, into MXNetResponse with a
                // JsonElement payload. Its message getter then supplies the exception text, and a
                // parse failure is logged and falls through.
                val exception = if (errorBody != null && errorBody.isNotEmpty() && errorBody.startsWith("{") && errorBody.endsWith(
                        "}"
                    )
                ) {
                    try {
                        val data = Gson().fromJson<MXNetResponse<JsonElement>>(
                            errorBody,
                            object : TypeToken<MXNetResponse<JsonElement>>() {}.type
                        )
                        MXNetException(data)
                    } catch (exception: java.lang.Exception) {
                        Log.e("MXNetObserver", "convert failed!", exception)
                        null
                    }
                } else {
                    null
                }

                val httpCode = e.code()
                // Fallback example: a 503 with a plain-text body gives code "503" and message
                // 网络连接异常(503).
                exception ?: MXNetException(httpCode.toString(), "网络连接异常($httpCode)", e)
            }
            is SocketTimeoutException -> {
                // Timeouts, connect failures and unknown hosts get an empty code and a fixed
                // message. Each keeps its cause, so isNetworkError reports true.
                MXNetException("", "请求超时，请检查网络连接！", e)
            }
            is ConnectException -> {
                MXNetException("", "连接服务器失败，请检查网络连接！", e)
            }
            is UnknownHostException -> {
                MXNetException("", "网络连接异常，请检查网络连接！", e)
            }
            else -> {
                // Other errors keep a null code and take their message from the cause.
                MXNetException(e)
            }
        }

        val handler = MXNetServiceRouter.getInstance().getErrorHandler()
        if (handler == null || !handler.handle(exception)) {
            onFailure(exception)
        }
    }
}
