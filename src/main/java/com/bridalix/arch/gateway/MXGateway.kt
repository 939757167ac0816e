/*
 * Keeps the app's current environment code: init loads it from AppSettings, and every setEnv
 * writes it back. It maps that code to a name, a socket port, and base URLs or hosts for each
 * backend service. Every URL and host getter first checks the system property read by backendUrl;
 * when that property is set, the getter derives its value from it instead of from the
 * per-environment table. Codes outside MXEnv reach each when's else branch, which repeats the
 * production entry. setEnv notifies listeners on the calling thread after persisting.
 * setStableInfo saves its JSON before switching to the stable environment, so listeners can
 * already read the info.
 */
package com.bridalix.arch.gateway

import android.os.Bundle

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.google.gson.Gson
import com.bridalix.arch.gateway.protocol.IGateway
import com.bridalix.arch.gateway.protocol.MXEnv
import com.bridalix.arch.gateway.protocol.OnEnvChangedListener
import com.bridalix.arch.gateway.protocol.StableInfo
import com.bridalix.arch.utils.AppSettings

@Route("/arch/gateway")
@Export
class MXGateway : IGateway {

    /**
     * Created on first use. Adding the same listener twice gets it notified twice, and remove
     * drops only the first matching entry.
     */
    private val listeners by lazy { ArrayList<OnEnvChangedListener>() }

    @MXEnv
    private var env: Int = MXEnv.ENV_PRODUCT

    override fun init(bundle: Bundle?) {
        // Production is the default, so a first launch or an emptied store starts in production.
        // The bundle argument is not read.
        env = AppSettings.getInt("env", MXEnv.ENV_PRODUCT)
    }

    override fun getEnv(): Int = env

    // True in every environment except production
    override fun isDev(): Boolean = (env != MXEnv.ENV_PRODUCT)

    /**
     * The value is persisted before listeners run, so a listener calling getEnv or reading
     * AppSettings sees the new code. Setting the current environment again still notifies every
     * listener.
     */
    override fun setEnv(@MXEnv env: Int) {
        this.env = env
        AppSettings.putInt("env", env)
        val envName = getEnvName()
        // Listeners must not add or remove listeners inside onEnvChanged. The ArrayList iterator
        // is fail-fast and throws ConcurrentModificationException if the list changes mid-loop.
        listeners.forEach { it?.onEnvChanged(env, envName) }
    }

    /**
     * Follows isDev: 8881 when it returns true, 8883 otherwise; the replacement backend's IM socket
     * port while that runs.
     */
    override fun getPort(): Int = backendUrl()?.let { System.getProperty("mx.backend.im.port")?.toInt() }
        ?: if (isDev()) 8881 else 8883

    /**
     * Codes outside the seven constants return "product", the same as ENV_PRODUCT.
     */
    override fun getEnvName(): String = when (env) {
        MXEnv.ENV_DEV -> "dev"
        MXEnv.ENV_TEST_1 -> "test1"
        MXEnv.ENV_TEST_2 -> "test2"
        MXEnv.ENV_PRE -> "pre"
        MXEnv.ENV_RELEASE -> "release"
        MXEnv.ENV_STABLE -> "stable"
        else -> "product"
    }

    /**
     * When the backend property is set, it is returned unchanged; the per-environment table is
     * used only when it is absent.
     */
    override fun getFileUploadUrl(): String = backendUrl() ?: when (env) {
        MXEnv.ENV_DEV -> "http://fileupload-dev.shop-internal.example"
        MXEnv.ENV_STABLE -> "http://fileupload-stable.shop-internal.example"
        MXEnv.ENV_TEST_1 -> "http://fileupload-test1.shop-internal.example"
        MXEnv.ENV_TEST_2 -> "http://fileupload-test2.shop-internal.example"
        MXEnv.ENV_PRE -> "http://fileupload-pre.shop-internal.example"
        MXEnv.ENV_RELEASE -> "http://fileupload-release.shop-internal.example"
        MXEnv.ENV_PRODUCT -> "https://fileupload.shop.example"
        else -> "https://fileupload.shop.example"
    }

    override fun getXdappUrl(): String = backendUrl()?.replace("127.0.0.1", "localhost") ?: when (env) {
        MXEnv.ENV_DEV -> "http://xdapp.devdev-env.example"
        MXEnv.ENV_STABLE -> "http://xdapp.stable-env.example"
        MXEnv.ENV_TEST_1 -> "http://xdapp.test1-env.example"
        MXEnv.ENV_TEST_2 -> "http://xdapp.test2-env.example"
        MXEnv.ENV_PRE -> "http://xdapp-inner.pre-env.example"
        MXEnv.ENV_RELEASE -> "http://xdapp.release-env.example"
        MXEnv.ENV_PRODUCT -> "https://t.brand.example"
        else -> "https://t.brand.example"
    }

    /**
     * Gson writes a null info as the text "null", which fromJson later reads back as null. This
     * call switches to ENV_STABLE and notifies listeners even when info is null.
     */
    override fun setStableInfo(info: StableInfo?) {
        AppSettings.putString("USER_STABLE_INFO", Gson().toJson(info))
        setEnv(MXEnv.ENV_STABLE)
    }

    override fun getStableInfo(): StableInfo? {
        // An empty result means nothing was stored. A stored string that is not valid JSON makes
        // fromJson throw JsonSyntaxException.
        val info = AppSettings.getString("USER_STABLE_INFO", "")
        if (info.isNullOrEmpty()) return null
        return Gson().fromJson(info, StableInfo::class.java)
    }

    override fun getConsoleUrl(): String = backendUrl() ?: when (env) {
        MXEnv.ENV_DEV -> "http://msbackend.devdev-env.example"
        MXEnv.ENV_STABLE -> "http://msbackend.stable-env.example"
        MXEnv.ENV_TEST_1 -> "http://msbackend.test1-env.example"
        MXEnv.ENV_TEST_2 -> "http://msbackend.test2-env.example"
        MXEnv.ENV_PRE -> "http://msbackend.pre-env.example"
        MXEnv.ENV_RELEASE -> "http://msbackend.release-env.example"
        MXEnv.ENV_PRODUCT -> "https://console.team.example"
        else -> "https://console.team.example"
    }

    override fun getPassHost(): String = backendUrl()?.substringAfter("://")?.substringBefore(":") ?: when (env) {
        MXEnv.ENV_DEV -> "chatim-devdev.shop-internal.example"
        MXEnv.ENV_STABLE -> "chatim-stable.shop-internal.example"
        MXEnv.ENV_TEST_1 -> "chatim-test1.shop-internal.example"
        MXEnv.ENV_TEST_2 -> "chatim-test2.shop-internal.example"
        MXEnv.ENV_PRE -> "chatim-pre.shop-internal.example"
        MXEnv.ENV_RELEASE -> "chatim-release.shop-internal.example"
        MXEnv.ENV_PRODUCT -> "imngpass.shop.example"
        else -> "imngpass.shop.example"
    }

    override fun getZuulUrl(): String = backendUrl() ?: when (env) {
        MXEnv.ENV_DEV -> "http://zuul.devdev-env.example"
        MXEnv.ENV_STABLE -> "http://zuul-stable.shop-internal.example"
        MXEnv.ENV_TEST_1 -> "http://zuul-test1.shop-internal.example"
        MXEnv.ENV_TEST_2 -> "http://zuul-test2.shop-internal.example"
        MXEnv.ENV_PRE -> "http://zuul-pre.shop-internal.example"
        MXEnv.ENV_RELEASE -> "http://zuul-release.shop-internal.example"
        MXEnv.ENV_PRODUCT -> "https://zuul.shop.example"
        else -> "https://zuul.shop.example"
    }

    /**
     * A slash is appended to match the trailing slash on every table entry, so a property that
     * already ends in "/" yields two.
     */
    override fun getGozuulUrl(): String = backendUrl()?.plus("/") ?: when (env) {
        MXEnv.ENV_DEV -> "http://gozuul-dev.shop-internal.example/"
        MXEnv.ENV_STABLE -> "http://gozuul-stable.shop-internal.example/"
        MXEnv.ENV_TEST_1 -> "http://gozuul-test1.shop-internal.example/"
        MXEnv.ENV_TEST_2 -> "http://gozuul-test2.shop-internal.example/"
        MXEnv.ENV_PRE -> "http://gozuul-pre.shop-internal.example/"
        MXEnv.ENV_RELEASE -> "http://gozuul-release.shop-internal.example/"
        MXEnv.ENV_PRODUCT -> "https://gozuul.shop.example/"
        else -> "https://gozuul.shop.example/"
    }

    override fun getImApiUrl(): String = backendUrl() ?: when (env) {
        MXEnv.ENV_DEV -> "http://imapi.devdev-env.example"
        MXEnv.ENV_STABLE -> "http://imapi.stable-env.example"
        MXEnv.ENV_TEST_1 -> "http://imapi.test1-env.example"
        MXEnv.ENV_TEST_2 -> "http://imapi.test2-env.example"
        MXEnv.ENV_PRE -> "http://imapi.pre-env.example"
        MXEnv.ENV_RELEASE -> "http://imapi.release-env.example"
        MXEnv.ENV_PRODUCT -> "https://imngapi.shop.example"
        else -> "https://imngapi.shop.example"
    }

    override fun getOneServiceUrl(): String = backendUrl() ?: when (env) {
        MXEnv.ENV_DEV -> "http://oneservice-dev.shop-internal.example"
        MXEnv.ENV_STABLE -> "http://oneservice-stable.shop-internal.example"
        MXEnv.ENV_TEST_1 -> "http://oneservice-test1.shop-internal.example"
        MXEnv.ENV_TEST_2 -> "http://oneservice-test2.shop-internal.example"
        MXEnv.ENV_PRE -> "http://oneservice-pre.shop-internal.example"
        MXEnv.ENV_RELEASE -> "http://oneservice-release.shop-internal.example"
        MXEnv.ENV_PRODUCT -> "https://app.chat.example"
        else -> "https://app.chat.example"
    }

    override fun addEnvChangedListener(onEnvChangedListener: OnEnvChangedListener) {
        listeners.add(onEnvChangedListener)
    }

    override fun removeEnvChangedListener(onEnvChangedListener: OnEnvChangedListener) {
        listeners.remove(onEnvChangedListener)
    }

    /**
     * The local replacement backend's base URL (system property "mx.backend.url", set when the
     * backend starts): while set, every URL and host above points at it (the H5 host under the name
     * "localhost", so H5 requests stay told apart from API requests).
     */
    private fun backendUrl(): String? = System.getProperty("mx.backend.url")

    companion object

}
