/*
 * Builds Retrofit service proxies from one shared Retrofit.Builder. The constructor seeds that
 * builder with a call adapter and a converter, taken from the net config or defaulted to RxJava2
 * and Gson. Each create call builds a fresh OkHttpClient through buildHttpClient, then sets that
 * client and a base URL on the shared builder. It then builds Retrofit and creates the proxy.
 * getNetConfig supplies a DefaultNetConfig wherever no config was passed.
 */
package com.github.galnobex.net.retrofit

import android.text.TextUtils
import com.github.galnobex.net.config.INetConfig
import com.github.galnobex.net.config.impl.DefaultNetConfig
import com.github.galnobex.net.interceptor.NetLoggerInterceptor
import com.github.galnobex.utils.PropertyUtils
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * @desc 网络连接，使用OkHttp
 */
abstract class ApiConnectionImpl : AApiConnection {

    /**
     * Null when no config was given; buildHttpClient then skips the config's interceptor and
     * cache.
     */
    private var mNetConfig: INetConfig? = null
    /**
     * Shared and changed by every create call, so the base URL and client set by one call stay
     * until a later call overwrites them.
     */
    private val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()

    constructor(netConfig: INetConfig?) {
        this.mNetConfig = netConfig

        val adapterFactory = getNetConfig().callAdapterFactory
                ?: RxJava2CallAdapterFactory.create()
        // Used only when the config has no converter factory; dates are parsed and written in this
        // fixed pattern.
        val gson = GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create()

        val converterFactory = getNetConfig().converterFactory
                ?: GsonConverterFactory.create(gson)

        retrofitBuilder.addCallAdapterFactory(adapterFactory)
        retrofitBuilder.addConverterFactory(converterFactory)
    }

    fun buildHttpClient(vararg interceptor: Interceptor): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // A timeout of zero or less falls back to 60 s connect and 120 s read; for example, a
        // timeout of 30 gives 30 s to both.
        builder.retryOnConnectionFailure(true)
                .connectTimeout((if (getNetConfig().timeout <= 0) 60 else getNetConfig().timeout).toLong(), TimeUnit.SECONDS)
                .readTimeout((if (getNetConfig().timeout <= 0) 120 else getNetConfig().timeout).toLong(), TimeUnit.SECONDS)

        // Reads the field directly rather than getNetConfig, so a missing config adds no default
        // interceptor or cache.
        mNetConfig?.let {
            builder.addInterceptor(it.interceptor)

            //缓存
            val cache = it.cache
            cache?.let { cache -> builder.cache(cache) }
        }

        //添加自定义的拦截器
        if (!interceptor.isNullOrEmpty()) {
            for (i in interceptor.indices) {
                builder.addInterceptor(interceptor[i])
            }
        }

        //线上环境不加log日志
        if (!PropertyUtils.isProduct) {
            // Added after all other interceptors, so it logs the request as they left it.
            builder.addInterceptor(NetLoggerInterceptor("HTTP_RESPONSE", if (getNetConfig().isDebug) 3 else 1))
        }

        return builder.build()
    }

    override fun <S> createService(baseUrl: String, serviceCls: Class<S>): S {
        val client = buildHttpClient()
        // An empty baseUrl argument falls back to the config's base URL.
        if (baseUrl.isEmpty()) {
            retrofitBuilder.baseUrl(getNetConfig().baseUrl)
                    .client(client)
            return retrofitBuilder.build().create(serviceCls)
        } else {
            retrofitBuilder.baseUrl(baseUrl)
                    .client(client)
            return retrofitBuilder.build().create(serviceCls)
        }
    }

    override fun <S> createServiceWithInterceptors(serviceCls: Class<S>, vararg interceptor: Interceptor): S {
        val client = buildHttpClient(*interceptor)
        // With no config base URL, the builder keeps whatever base URL an earlier call set; if
        // none was ever set, Retrofit's build throws.
        if (TextUtils.isEmpty(getNetConfig().baseUrl)) {
            retrofitBuilder.client(client)
        } else {
            retrofitBuilder.baseUrl(getNetConfig().baseUrl)
                    .client(client)
        }

        return retrofitBuilder.build().create(serviceCls)
    }

    /**
     * Returns a new DefaultNetConfig on each call while no config is held.
     */
    protected fun getNetConfig(): INetConfig {
        if(mNetConfig == null) {
            return DefaultNetConfig()
        }
        return mNetConfig!!
    }
}
