/*
 * Sets up the IM library for the gateway's current environment. It initialises Rudolph with the
 * Application and builds an IMConfigurationImpl from the gateway's URLs, with a host, SSL flag and
 * port chosen by environment. It then ends any earlier IM session and initialises IMLiveService
 * with that configuration and the debug flag. Failures in the logout and in the final reflective
 * step are swallowed.
 */
package com.bridalix.live.core.im.impl.akc

import android.app.Application
import android.content.Context
import cn.altavik.android.rudolph.Rudolph
import com.bridalix.arch.gateway.protocol.MXEnv
import com.welrerio.im.basic.IMConfigurationImpl
import com.welrerio.im.live.IMLiveService
import com.welrerio.im.live.api.APIService
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.live.core.im.service.ILiveIMInitializer

/**
 * AKC IM 初始化，按网关环境配置IM服务
 */
public class LiveIMAKCInitializer : ILiveIMInitializer {
    override fun initialize(
            context: Context,
            debuggable: Boolean
    ) {
        // Rudolph
        val application : Application = context.applicationContext as Application
        // The cast throws ClassCastException if applicationContext is not an Application.
        Rudolph.init(application)

        val config = IMConfigurationImpl()
        val env = MXGatewayRouter.getGateway().getEnv()
        // 按网关环境选择IM服务地址
        config
            .setImApiUrl(MXGatewayRouter.getGateway().getImApiUrl())
            // the replacement backend's IM socket while it runs (mx.backend.url set): the
            // gateway's pass host and port point at it then
            .setHost(System.getProperty("mx.backend.url")?.let { MXGatewayRouter.getGateway().getPassHost() } ?: when (env) {
                // ENV_PRODUCT and any environment not listed here use the default host. SSL is on
                // only for PRODUCT, PRE and STABLE, so the DEV, TEST and RELEASE hosts connect
                // without it. The port is 8885 unless mx.backend.url is set.
                MXEnv.ENV_DEV -> "im-dev.example"
                MXEnv.ENV_TEST_1 -> "im-test1.example"
                MXEnv.ENV_TEST_2 -> "im-test2.example"
                MXEnv.ENV_PRE -> "im-pre.example"
                MXEnv.ENV_RELEASE -> "im-release.example"
                MXEnv.ENV_STABLE -> "im-stable.example"
                else -> "im.example"
            })
            .setSSLEnable(env == MXEnv.ENV_PRODUCT || env == MXEnv.ENV_PRE || env == MXEnv.ENV_STABLE)
            .setPort(System.getProperty("mx.backend.url")?.let { MXGatewayRouter.getGateway().getPort() } ?: 8885)
        config.setLoggerUrl(MXGatewayRouter.getGateway().getConsoleUrl())
        try {
            // Logs out any session left from an earlier init before the new init, and ignores any
            // exception this throws.
            IMLiveService.getInstance().logout(null)
        } catch (e: Exception) {
        }
        IMLiveService.setDebug(debuggable)
        IMLiveService.getInstance().init(context.applicationContext, config)
        try {
            val apiService = APIService.getInstance()
            // Sets APIService's private API field to null through reflection. Any exception, such
            // as NoSuchFieldException if the field is absent, is ignored.
            val apiField = APIService::class.java.getDeclaredField("API")
            apiField.isAccessible = true
            apiField.set(apiService, null)
        } catch (e: Exception) {
        }
    }
}
