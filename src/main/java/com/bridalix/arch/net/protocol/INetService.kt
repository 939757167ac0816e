package com.bridalix.arch.net.protocol

import android.app.Application
import cn.altavik.android.rudolph.IRouteService
import com.bridalix.arch.net.protocol.exception.IMXGlobalErrorHandler
import java.util.Date
import okhttp3.Interceptor

/**
 * 网络服务协议
 */
interface INetService : IRouteService {

    /**
     * Extends IRouteService, so implementations are looked up as route services; channel is passed
     * in as a plain Int.
     */
    fun init(context: Application, channel: Int): Boolean

    /**
     * The device risk token, sent with every signed request (empty when the risk SDK failed)
     */
    var riskToken: String?

    /**
     * The environment identity sent on the stable environment, or null
     */
    fun getEnvIdentity(): String?

    /**
     * 获取错误处理回调接口
     */
    fun getErrorHandler(): IMXGlobalErrorHandler?

    /**
     * 注册错误处理回调接口
     */
    fun setErrorHandler(handler: IMXGlobalErrorHandler?)

    /**
     * 获取登录用户ID（userid）
     */
    fun getUserId(): String?

    /**
     * 获取im token
     */
    fun getImToken(): String?

    /**
     * 设置im token
     */
    fun setImToken(token: String?)

    /**
     * 退出登录
     */
    fun logout()

    /**
     * 同步服务器的当前时间
     */
    fun setServerDate(date: Date?)

    /**
     * 获取服务器时间
     */
    fun getServerTime(): Long

    /**
     * May return null; createService takes its own basicUrl instead of this one.
     */
    fun getBaseUrl(): String?

    /**
     * 获取指定类型的服务
     */
    @Deprecated("")
    fun <T> getService(tClass: Class<T>): T

    /**
     * 获取API的请求对象
     */
    fun <T> getServiceOf(tClass: Class<T>): T

    /**
     * 获取API的请求对象
     */
    fun <T> getNetService(tClass: Class<T>): T

    /**
     * 获取API的请求对象
     */
    @Deprecated("")
    fun <T> getApiService(tClass: Class<T>): T

    /**
     * 获取Retrofit API的请求对象
     */
    fun <T> getRetrofitService(tClass: Class<T>): T

    /**
     * 获取旧版本API的请求对象
     */
    fun <T> getLegacyService(tClass: Class<T>): T

    /**
     * 创建服务的请求对象
     *
     * @param interceptors - 额外的自定义拦截器
     */
    fun <T> createServiceWithInterceptors(
        tClass: Class<T>,
        interceptors: List<Interceptor>?
    ): T

    /**
     * 创建服务的请求对象
     *
     * @param basicUrl - 自定义服务的基础Url
     * @param interceptors - 额外的自定义拦截器
     */
    fun <T> createService(
        basicUrl: String, tClass: Class<T>,
        interceptors: List<Interceptor>?
    ): T
}
