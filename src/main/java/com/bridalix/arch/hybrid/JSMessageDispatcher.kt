/*
 * Routes bridge messages from the hybrid page to native providers and forwards the hosting view's
 * lifecycle to them. attachView must be called first: it fills providers from the router's
 * registrations and subscribes to the view's lifecycle, and until then handler returns at once.
 * handler parses a message, lets router interceptors claim it first, then picks a provider by
 * namespace. The answer goes back through a JSMessageDispatcherCallback, which uses this
 * dispatcher's gson and hybridView. Lifecycle events fan out to every provider, and pause and
 * resume also reach the page.
 */
package com.bridalix.arch.hybrid

import android.util.Log

import androidx.collection.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.google.gson.GsonBuilder
import com.bridalix.arch.hybrid.protocol.IHybridView
import com.bridalix.arch.hybrid.protocol.IJSProvider
import com.bridalix.arch.hybrid.protocol.exctpion.HybridException
import com.bridalix.arch.hybrid.protocol.router.MXHybridRouter
import com.bridalix.arch.utils.LoggerUtil
import org.json.JSONException
import org.json.JSONObject

class JSMessageDispatcher : LifecycleObserver {

    /**
     * Every response from JSMessageDispatcherCallback is serialized with this instance. With
     * default settings, null fields such as absent data are left out of the JSON.
     */
    internal val gson by lazy {
        GsonBuilder()
                .create()
    }

    internal var hybridView: IHybridView? = null

    fun attachView(view: IHybridView) {
        LoggerUtil.debug(TAG, "init")
        hybridView = view
        // Each provider has its own try: a class that cannot be found or built is skipped and the
        // others are still registered.
        for (entry in MXHybridRouter.getHybrid().providerInfos) {
            try {
                val namespace = entry.key
                val rs = entry.value
                val name = rs.name
                // A provider already mapped for the namespace is kept, so a second attachView does
                // not rebuild it.
                var provider = providers[namespace]
                if (provider == null) {
                    // Instantiate the registered provider class by name
                    provider = Class.forName(name).let {
                        // Classes that are not IJSProvider are silently left unregistered.
                        // newInstance needs an accessible no-argument constructor, otherwise it
                        // throws and the catch below logs it.
                        if (IJSProvider::class.java.isAssignableFrom(it)) {
                            it.newInstance() as IJSProvider
                        } else null
                    }
                }
                if (provider != null) {
                    providers[namespace] = provider
                }
            } catch (e: Exception) {
                Log.i(TAG, "initServices failed!", e)
            }
        }
        // Observers added late are brought up to the owner's current state, so providers
        // registered above still receive ON_CREATE and later events.
        view.lifecycle.addObserver(this)
    }

    val providers: MutableMap<String, IJSProvider> = ArrayMap()

    /**
     * 处理 H5 发来的消息（bridge.js 经 prompt 送来）：
     * {"event":"event.ui.toast","params":{...},"callbackId":"..."}。
     * The provider is the one registered for the first two parts of the event name; the answer
     * goes back through the callback id.
     */
    fun handler(message: String) {
        val view = hybridView ?: return
        val json = try {
            JSONObject(message)
        } catch (e: JSONException) {
            LoggerUtil.error(TAG, "handler, not a bridge message: $message")
            return
        }
        val event = json.optString("event")
        val params = json.optString("params", "{}")
        // A missing callbackId becomes "", and the callback then sends nothing back to the page.
        val callback = JSMessageDispatcherCallback(json.optString("callbackId"), this)
        for (interceptor in MXHybridRouter.getHybrid().interceptors) {
            if (interceptor.intercept(view, event, params, callback)) {
                return
            }
        }
        // "event.ui.toast" looks up "event.ui". An event without a dot, including an empty one,
        // looks up its whole text.
        val provider = providers[event.split(".").take(2).joinToString(".")]
        if (provider == null) {
            // Error codes: 103 means no provider matched, and 101 covers any exception other than
            // HybridException, which supplies its own code.
            callback.onError(103, event)
            return
        }
        try {
            provider.handleEvent(event, params, callback)
        } catch (e: HybridException) {
            callback.onError(e.code, e.message)
        } catch (e: Exception) {
            LoggerUtil.errorWithThrowable(TAG, e)
            callback.onError(101, e.message)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner?) {
        LoggerUtil.debug(TAG, "onCreate")
        providers.forEach {
            try {
                // The lifecycle owner must itself be the IHybridView. Otherwise the cast throws,
                // and this is logged separately for each provider.
                it.value.setHybridView(owner as IHybridView)
            } catch (e: Exception) {
                LoggerUtil.errorWithThrowable(TAG, e)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LoggerUtil.debug(TAG, "onDestroy")
        // Unlike onCreate, there is no per-provider catch here, so one throw skips the providers
        // after it.
        providers.values.forEach { it.onDestroy() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner?) {
        LoggerUtil.debug(TAG, "onPause")
        // The page is told about pause before any provider, and about resume the same way.
        hybridView?.dispatchEvent("onPause")
        providers.values.forEach { it.onPause() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner?) {
        LoggerUtil.debug(TAG, "onResume")
        hybridView?.dispatchEvent("onResume")
        providers.values.forEach { it.onResume() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner?) {
        LoggerUtil.debug(TAG, "onStart")
        providers.values.forEach { it.onStart() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner?) {
        LoggerUtil.debug(TAG, "onStop")
        providers.values.forEach { it.onStop() }
    }


    companion object {
        private const val TAG = "JSMessageDispatcher"
    }
}
