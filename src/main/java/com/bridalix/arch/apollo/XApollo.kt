/*
 * Fetches a remote configuration map with Retrofit and RxJava, builds an ApolloBean from it by
 * reflection and caches it for three minutes. get(result) returns the cached bean while it is
 * fresh. Otherwise it sends a request, sets each bean property by calling the method named after
 * the JSON key with its string value, and then updates the cache and its timestamp. get(key,
 * argMap, result) goes through that method, walks the dotted key through declared fields, and
 * fills in host placeholders and argument markers. The cache fields are plain vars with no
 * synchronization.
 */
package com.bridalix.arch.apollo

import android.util.Log
import com.google.gson.JsonElement
import com.bridalix.arch.apollo.entity.ApolloBean
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.LoggerUtil
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * 配置管理器
 */
object XApollo : IXApollo {

    /**
     * Apollo相关接口
     */
    internal interface ApolloApi {

        /**
         * 配置管理请求
         */
        @GET("/api/shop/xdApp/front/conf/map")
        fun request(): Observable<MXNetResponse<JsonElement>>

    }

    /**
     * [ApolloApi]
     */
    private val api by lazy {
        MXNetServiceRouter.getInstance().createServiceWithInterceptors(ApolloApi::class.java, null)
    }

    /**
     * 缓存的[ApolloBean]
     */
    private var cachedBean: ApolloBean? = null

    /**
     * 上次获取配置的时间
     */
    private var lastFetchTimeMs = 0L

    /**
     * 配置缓存时长(3分钟)
     */
    private val cacheDurationMs = 3 * 60 * 1000L

    /**
     * 获取配置
     * @param result 结果回调
     */
    fun get(result: IXApollo.OnApolloResult) {
        // Fetched at t=0, a call at 120000 ms hits the cache, while a call at 180000 ms is not
        // below the limit and refetches. A failed fetch leaves the old cache as it is.
        if (cachedBean != null && System.currentTimeMillis() - lastFetchTimeMs < cacheDurationMs) {
            LoggerUtil.log("XApollo", "getApollo, hit cache!")
            result.onResult2(cachedBean)
            return
        }
        // Nothing deduplicates requests, so concurrent calls on a stale cache each send their own.
        api.request()
            .compose(MXNetTransformer())
            .subscribe(object : MXNetObserver<JsonElement?>() {
                override fun onFailure(e: MXNetException) {
                    Log.e("XApollo", "getApollo, failed!", e)
                    result.onError(e)
                }

                override fun onSuccess(data: JsonElement?) {
                    // Null data calls neither onResult2 nor onError.
                    data?.let {
                        // 解析Json获取Bean
                        val bean = ApolloBean()
                        it.asJsonObject?.entrySet()?.forEach { obj ->
                            try {
                                // For key "x", looks up a method literally named "x" that takes
                                // one String. A missing method, or a value that is a JSON object
                                // or array (asString throws on those), is logged and skipped, and
                                // that property keeps its default.
                                val method = ApolloBean::class.java.getDeclaredMethod(obj.key, String::class.java)
                                method.invoke(bean, obj.value.asString)
                            } catch (exception: Exception) {
                                Log.e("XApollo", "getApollo, set value failed!", exception)
                            }
                        }
                        // The cache is replaced only after every entry has been tried.
                        cachedBean = bean
                        lastFetchTimeMs = System.currentTimeMillis()
                        result.onResult2(bean)
                    }
                }
            })
    }

    /**
     * 通过key获取配置值
     * @param key 配置项
     * @param argMap 配置项中通配符替换值
     * @param result 结果回调
     */
    fun get(key: String, argMap: Map<String, String>?, result: IXApollo.OnApolloFindResult) {
        get(object : IXApollo.OnApolloResult {
            override fun onResult2(bean: ApolloBean?) {
                // 通过反射获取值
                var cache: Any? = cachedBean
                // For key "a.b", field "a" is read from the bean, then field "b" from that value.
                // A NoSuchFieldException is logged and leaves the walk at the previous level. Once
                // a value is null, the remaining segments do nothing and the result is null.
                key.split(".").forEach {
                    cache ?: return@forEach
                    try {
                        val field = cache!!.javaClass.getDeclaredField(it)
                        cache = field.get(cache ?: return@forEach)
                    } catch (ex: NoSuchFieldException) {
                        Log.e("XApollo", "参数错误, key=$key", ex)
                    }
                }
                // 通配符替换
                if (cache != null) {
                    val apolloBean = cachedBean
                    if (apolloBean != null) {
                        // Each declared field of hosts replaces its ${name} placeholder. For
                        // example, a field base holding "h1" turns "${base}/x" into "h1/x". The
                        // value becomes a String here even when it has no placeholders.
                        apolloBean.hosts.javaClass.declaredFields.forEach {
                            val urlStr = cache.toString()
                            cache = urlStr
                            val hostValue = it.get(apolloBean.hosts)
                            if (hostValue != null) {
                                cache = urlStr.replace("\${${it.name}}", hostValue.toString(), false)
                            }
                        }
                    }
                    // With argMap {id=7}, "/item/:id" becomes "/item/7". This is a plain text
                    // replace, so ":idx" would become "7x".
                    argMap?.let { m ->
                        var urlStr = cache.toString()
                        m.forEach {
                            urlStr = urlStr.replace(":${it.key}", it.value, false)
                        }
                        // 返回替换后的值
                        cache = urlStr
                    }
                }
                // Null means the key did not lead to a non-null value.
                result.onResult(cache)
            }

            // A fetch failure goes straight to the caller's onError.
            override fun onError(e: Throwable) {
                result.onError(e)
            }
        })
    }

}
