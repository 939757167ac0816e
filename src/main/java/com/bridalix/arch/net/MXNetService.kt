/*
 * Builds Retrofit clients against gateway URLs and tracks the gap between server and local clocks.
 * init runs once: it stores the channel code, starts MXSecurity and kills the process if that
 * fails, then calls logout. logout sends an OPTIONS request and stores the gap between the
 * response Date header and local time. Each get*Service method picks a gateway URL and a signing
 * interceptor and passes both to createService, which builds a new OkHttp client and Retrofit
 * instance on every call. getServerTime adds the stored offset to the local clock.
 */
package com.bridalix.arch.net

import android.app.Application
import android.os.Bundle
import android.util.Log
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.INetService
import com.bridalix.arch.net.protocol.exception.IMXGlobalErrorHandler
import com.bridalix.arch.net.sign.MXLiveSign
import com.bridalix.arch.net.sign.MXV1Sign
import com.bridalix.arch.net.sign.MXV2Sign
import com.bridalix.arch.security.MXSecurity
import com.bridalix.arch.utils.LoggerUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

@Route("/arch/service/net")
@Export
class MXNetService : INetService {

    /**
     * Passed to the signing interceptors. It stays 0 until init runs, so services built before
     * init sign with channel 0.
     */
    private var channelCode: Int = 0
    /**
     * Volatile because the OkHttp callback thread writes it while callers of getServerTime read it
     * on other threads.
     */
    @Volatile
    private var serverTimeOffset: Long = 0
    private var imToken: String? = null
    override var riskToken: String? = null
    /**
     * Makes every init after the first successful one a no-op that returns true.
     */
    private var initialized: Boolean = false
    private var globalErrorHandler: IMXGlobalErrorHandler? = null


    /**
     * Application interceptors, added to each client createService builds, ahead of the per-call
     * interceptors.
     */
    private var mInterceptors: MutableList<Interceptor>? = ArrayList()
    /**
     * Network interceptors, added to each client createService builds.
     */
    private var mNetworkInterceptors: MutableList<Interceptor>? = ArrayList()


    companion object {

        private const val TAG = "MXNetService"
    }

    override fun setServerDate(serverDate: Date?) {
        // A null date, such as a response with no Date header, leaves the previous offset
        // unchanged.
        if (serverDate != null) {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
            // The offset is server minus local. A server time of 12:00:05.000 read at local
            // 12:00:00.000 gives 5000 ms, and getServerTime then adds 5000 to the local clock.
            serverTimeOffset = serverDate.time - System.currentTimeMillis()
            LoggerUtil.d(
                TAG, "syncServerTime, succeed! server date="
                        + format.format(serverDate) + ", diff=" + serverTimeOffset
            )
        }
    }

    override fun setImToken(token: String?) {
        this.imToken = token
    }

    override fun setErrorHandler(handler: IMXGlobalErrorHandler?) {
        this.globalErrorHandler = handler
    }

    /**
     * 必要时，进行一些初始化操作
     *
     * @param bundle 初始化参数
     */
    override fun init(bundle: Bundle?) {
    }

    /**
     * 根据渠道号进行一些初始化操作
     *
     * @param context 上下文
     * @param channel 渠道号
     * @return 是否初始化成功
     */
    override fun init(context: Application, channel: Int): Boolean {
        // Already set up, so return at once without touching the channel or MXSecurity again.
        if (initialized) {
            return true
        }

        channelCode = channel
        //初始化MXSecurity
        val resultCode = MXSecurity.init(
            MXApp.getContext(),
            MXGatewayRouter.getGateway().getEnv() != 5
        )
        // Any nonzero result kills the app process, and initialized stays false.
        if (resultCode != 0) {
            LoggerUtil.e(TAG, "init, 初始化失败! Code:$resultCode")
            android.os.Process.killProcess(android.os.Process.myPid())
            return false
        }
        // Starts the asynchronous server-time sync. init returns without waiting, so getServerTime
        // uses a zero or old offset until the response arrives.
        logout()
        initialized = true
        return true
    }

    override fun getUserId(): String? {
        return imToken
    }

    override fun getImToken(): String? {
        return imToken
    }

    override fun getEnvIdentity(): String? {
        return MXGatewayRouter.getGateway().getStableInfo()?.getEnName()
    }

    override fun getServerTime(): Long {
        return System.currentTimeMillis() + serverTimeOffset
    }

    override fun getErrorHandler(): IMXGlobalErrorHandler? {
        return globalErrorHandler
    }


    /**
     * Signs with MXV1Sign(1), a fixed argument, where getApiService passes channelCode for the
     * same zuul URL.
     */
    override fun <T> getRetrofitService(tClass: Class<T>): T {
        return createService(
            MXGatewayRouter.getGateway().getZuulUrl(), tClass,
            listOf<Interceptor>(MXV1Sign(1))
        )
    }

    /**
     * Only the caller's interceptors are added per call, with no signer of its own, so the caller
     * must supply any signing interceptor.
     */
    override fun <T> createServiceWithInterceptors(tClass: Class<T>, interceptors: List<Interceptor>?): T {
        return createService(
            MXGatewayRouter.getGateway().getZuulUrl(), tClass,
            interceptors
        )
    }

    override fun <T> getLegacyService(tClass: Class<T>): T {
        return createService(
            MXGatewayRouter.getGateway().getZuulUrl(), tClass,
            listOf<Interceptor>(MXV1Sign(1))
        )
    }

    override fun getBaseUrl(): String? {
        return null
    }

    /**
     * Despite its name, sends an OPTIONS request to the zuul URL on its own 10-second client. On
     * HTTP 200 it passes the response Date header to setServerDate, and an I/O failure resets the
     * offset to 0.
     */
    override fun logout() {
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
        val request = Request.Builder()
            .url(MXGatewayRouter.getGateway().getZuulUrl())
            .method("OPTIONS", null)
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e(TAG, "syncServerTime failed!", e)
                // Fall back to the local clock as it stands.
                serverTimeOffset = 0
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response whatever its status code.
                response.use {
                    if (it.code() == 200) {
                        this@MXNetService.setServerDate(it.headers().getDate("Date"))
                    }
                }
            }
        })
    }


    /**
     * The only service built on the gozuul URL and the only one signed by MXV2Sign.
     */
    override fun <T> getService(tClass: Class<T>): T {
        return this.createService(
            MXGatewayRouter.getGateway().getGozuulUrl(),
            tClass,
            listOf<Interceptor>(MXV2Sign(channelCode))
        )
    }

    override fun <T> getApiService(tClass: Class<T>): T {
        return this.createService(
            MXGatewayRouter.getGateway().getZuulUrl(),
            tClass,
            listOf<Interceptor>(MXV1Sign(channelCode))
        )
    }

    /**
     * Same URL as getApiService, but signed with MXLiveSign.
     */
    override fun <T> getNetService(tClass: Class<T>): T {
        return this.createService(MXGatewayRouter.getGateway().getZuulUrl(), tClass, listOf<Interceptor>(
            MXLiveSign(
                channelCode
            )
        )
        )
    }

    /**
     * Targets the gateway's one-service URL with V1 signing by channel code.
     */
    override fun <T> getServiceOf(tClass: Class<T>): T {
        return this.createService(MXGatewayRouter.getGateway().getOneServiceUrl(), tClass, listOf<Interceptor>(
            MXV1Sign(
                channelCode
            )
        )
        )
    }

    /**
     * Each call builds a fresh OkHttpClient, so clients share no connection pool. Interceptor
     * order is the shared application list, then the per-call list, so per-call signers see
     * requests already changed by the shared interceptors.
     */
    override fun <T> createService(basicUrl: String, tClass: Class<T>, interceptors: List<Interceptor>?): T {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)


        mNetworkInterceptors?.forEach {
            builder.addNetworkInterceptor(it)
        }
        mInterceptors?.forEach {
            builder.addInterceptor(it)
        }
        // If TLS setup throws, the factory stays null and the client keeps OkHttp's default socket
        // factory.
        var sslSocketFactory: SSLSocketFactory? = null
        try {
            val sslContext = SSLContext.getInstance("TLS")
            // Installs TrustAllCerts, which checks server chains against the system trust store
            // and each certificate's validity dates.
            sslContext.init(null, arrayOf<TrustManager>(TrustAllCerts()), SecureRandom())
            sslSocketFactory = sslContext.socketFactory
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory)
        }
        // Host names are checked by the platform's default verifier.
        builder.hostnameVerifier { hostname, session ->
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
        interceptors?.forEach {
            builder.addInterceptor(it)
        }
        // Gson converts bodies and RxJava2 allows reactive return types. The base URL must end in
        // '/' or Retrofit throws.
        val retrofitBuilder = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(basicUrl)
            .client(builder.build())
        return retrofitBuilder.build().create(tClass)
    }

    /**
     * A server chain passes only if the system default trust manager accepts it and then every
     * certificate passes checkValidity, so an expired or not-yet-valid certificate throws.
     */
    private class TrustAllCerts : X509TrustManager {

        // 使用系统默认的信任库校验服务端证书
        private val systemTrustManager: X509TrustManager by lazy {
            // Built on the first server check. A null KeyStore loads the platform's default trust
            // store, and first() throws if no X509TrustManager is returned.
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {

        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            systemTrustManager.checkServerTrusted(chain, authType)
            for (cert in chain) {
                cert.checkValidity()
            }
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }

}
