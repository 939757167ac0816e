/*
 * Serves event.http.request. Each call builds a new IJsNetService for the gateway's zuul url, with
 * a NetInterceptor carrying the page's headers. It then picks the service method from the method
 * field, runs the call on an io thread and answers the page on the main thread. The success map
 * goes to onSuccess, and any failure goes to onError with code 104.
 */
package com.bridalix.arch.hybrid.jsbridge

import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.hybrid.jsbridge.net.IJsNetService
import com.bridalix.arch.hybrid.jsbridge.net.NetInterceptor
import com.bridalix.arch.hybrid.jsbridge.utils.Map2StrUtil
import com.bridalix.arch.hybrid.protocol.AbsProvider
import com.bridalix.arch.hybrid.protocol.JSCallback
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

/**
 * event.http.request: {url, method (GET/POST/PUT/DELETE), params (GET query) or data (body),
 * headers}. A relative url goes to the gateway; the answer is the response body.
 */
internal open class MXNetProvider_ : AbsProvider() {
    @Throws(JSONException::class)
    override fun handleEvent(event: String, param: String, callback: JSCallback) {
        if ("event.http.request".equals(event, ignoreCase = true)) {
            // A param that is not valid JSON throws JSONException out of handleEvent.
            val request = JSONObject(param)
            val url = request.optString("url")
            // optString returns "" when url is missing, so both a missing and an empty url answer
            // 101 before any service is built.
            if (url.isEmpty()) {
                callback.onError(101, "请传递Url")
                return
            }
            // A new service is created for every request, so the headers of one page call never
            // carry over to the next.
            val service = MXNetServiceRouter.getInstance().createService(
                MXGatewayRouter.getGateway().getZuulUrl(),
                IJsNetService::class.java,
                listOf(NetInterceptor(request.optJSONObject("headers")))
            )
            // The org.json data is reparsed from its text into a Gson JsonObject. When there is no
            // data, POST, PUT and DELETE send an empty object {}.
            val data = request.optJSONObject("data")
            val body: JsonObject = if (data != null) {
                JsonParser.parseString(data.toString()).asJsonObject
            } else {
                JsonObject()
            }
            // The method defaults to GET and is upper-cased, so "post" works. Any other value,
            // such as "PATCH", answers 101 and sends nothing.
            val call: Observable<Map<String, Any>> = when (request.optString("method", "GET").uppercase()) {
                "GET" -> service.getRequest(url, Map2StrUtil.toMap(request.optJSONObject("params") ?: JSONObject()))
                "POST" -> service.postRequest(url, body)
                "PUT" -> service.putRequest(url, body)
                "DELETE" -> service.deleteRequest(url, body)
                else -> {
                    callback.onError(101, "不支持的请求方式")
                    return
                }
            }
            // The error answer passes the throwable's message, which may be null.
            call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onSuccess(it) }, { callback.onError(104, it.message) })
        } else {
            super.handleEvent(event, param, callback)
        }
    }
}
