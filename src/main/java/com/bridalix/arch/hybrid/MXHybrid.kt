/*
 * Registers the hybrid web component under the "/hybrid" route and sets it up once through
 * init(context). Setup starts the X5 web core, loads the JS providers named in assets into a map
 * ranked by priority, and starts stack management. At run time, registerProvider records a page
 * name for each URL, getActivityUrl reads those names back, and findProvider asks an
 * MXHybridActivity's fragment for a provider. Interceptors are only kept in a list that
 * addInterceptor appends to. The companion offers a standalone helper that checks whether a file
 * can be locked and recreates it when it cannot.
 */
package com.bridalix.arch.hybrid

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.collection.ArrayMap

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.basic.StackUtils
import com.bridalix.arch.hybrid.annotations.IProvider
import com.bridalix.arch.hybrid.annotations.JSProviderInfo
import com.bridalix.arch.hybrid.protocol.IHybrid
import com.bridalix.arch.hybrid.protocol.IJSProvider
import com.bridalix.arch.hybrid.protocol.JSInterceptor
import com.bridalix.arch.hybrid.protocol.OnInitX5CallBack
import com.bridalix.arch.hybrid.util.TbsUtil
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.LoggerUtil
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsListener

import java.io.File
import java.io.RandomAccessFile

@Route("/hybrid")
@Export
class MXHybrid : IHybrid {
    override var userAgent: String? = null

    override val interceptors = mutableListOf<JSInterceptor>()
    /**
     * The map keys providers by name and lets a higher priority win. The put override keeps the
     * current entry when its code is strictly greater than the new one. For example, an existing
     * code 2 beats a new code 1, and put returns the kept entry. If the codes tie or the new code
     * is higher, the new entry replaces the old one.
     */
    private val providers = object : ArrayMap<String, JSProviderInfo>() {

        override fun containsKey(key: String?): Boolean {
            return super.containsKey(key)
        }

        override fun containsValue(value: JSProviderInfo?): Boolean {
            return super.containsValue(value)
        }

        override fun put(key: String, value: JSProviderInfo): JSProviderInfo? {
            val curValue = get(key)
            Log.i(
                TAG, "add provides, $key = ${value.name}, priority=${value.code}"
            )
            // an already registered provider with a higher priority is kept
            return if (curValue != null && curValue.code > value.code) {
                Log.i(TAG, "$key ==> ${value.name}")
                curValue
            } else super.put(key, value)
        }

        override fun remove(key: String?, value: JSProviderInfo?): Boolean {
            return super.remove(key, value)
        }
    }
    /**
     * This exposes the same map instance, so each provider's register() call goes through the
     * priority-checking put.
     */
    override val providerInfos: ArrayMap<String, JSProviderInfo>
        get() = providers
    /**
     * Maps a page URL to its page name. registerProvider writes it and getActivityUrl reads it. A
     * repeated URL overwrites the earlier name.
     */
    private val pageNames = mutableMapOf<String, String>()

    /**
     * Every file name under assets/akchybrid/provides is a simple class name, e.g. "Foo" loads
     * com.bridalix.arch.hybrid.jsbridges.Foo. Classes that are not IProvider are skipped quietly.
     * A missing class is logged and the loop goes on. Any other failure, such as newInstance
     * throwing, falls to the outer catch and skips the remaining providers.
     */
    private fun initProvides(context: Context) {
        val assetManager = context.resources.assets
        try {
            val jsProviders = assetManager.list("akchybrid/provides")
            // When the folder list is null or empty, no provider is registered and no error is
            // logged.
            if (!jsProviders.isNullOrEmpty()) {
                for (provide in jsProviders) {
                    try {
                        val providerClass: Class<*> = Class.forName("com.bridalix.arch.hybrid.jsbridges.${provide}")
                        // The type is checked before instantiation, so the IProvider cast below
                        // cannot fail.
                        if (IProvider::class.java.isAssignableFrom(providerClass)) {
                            val instance = providerClass.newInstance()
                            (instance as IProvider).apply {
                                Log.i(TAG, "initProvides, <<< ${providerClass.name} >>>")
                                register(providerInfos)
                            }
                        }
                    } catch (e: ClassNotFoundException) {
                        Log.e(TAG, "注册\"${provide}\"服务失败，请检查包名是否正确！", e)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "initProvides, failed!", e)
        }
    }

    /**
     * Progress from both download callbacks goes to onProgress, while install completion is only
     * logged. The TBS settings must be applied before initX5Environment starts the core.
     */
    private fun initX5(context: Context, callBack: OnInitX5CallBack?) {
        LoggerUtil.info(TAG, "initX5")
        TbsUtil.checkVersion(context)
        QbSdk.setTbsListener(object : TbsListener {
            override fun onDownloadFinish(i: Int) {
                LoggerUtil.info(TAG, "onDownloadFinish, $i %")
                callBack?.onProgress(i)
            }

            override fun onDownloadProgress(i: Int) {
                LoggerUtil.info(TAG, "onDownloadProgress, $i %")
                callBack?.onProgress(i)
            }

            override fun onInstallFinish(i: Int) {
                LoggerUtil.info(TAG, "onInstallFinish, code=$i")
            }
        })
        val map = HashMap<String, Any>()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
        val preInitCallback = object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
                val tbsVersion = QbSdk.getTbsVersion(context)
                LoggerUtil.info(TAG, "initX5, 初始化内核完成! tbsVersion=${tbsVersion}")
                // Stores whether the loaded core reported a positive version.
                AppSettings.putBoolean("TBS_LAST_INIT_RESULT", tbsVersion > 0)
            }

            override fun onViewInitFinished(result: Boolean) {
                if (result) {
                    LoggerUtil.info(TAG, "initX5, 初始化View成功! ")
                } else {
                    LoggerUtil.error(TAG, "initX5, 初始化View失败!")
                }
                // The caller learns that the view is ready only here, whatever the result. With a
                // null callBack this is skipped.
                callBack?.onInitFinished(result)
            }
        }
        TbsUtil.setLastInitResult(false)
        //x5內核初始化接口
        QbSdk.initX5Environment(context, preInitCallback)
        LoggerUtil.info(TAG, "initX5, tbsSdkVersion=${QbSdk.getTbsSdkVersion()}")
    }

    override fun init(bundle: Bundle?) {

    }

    override val version: String
        get() = "3.0.0-SNAPSHOT"

    /**
     * X5 starts first, then providers are loaded, then stack tracking begins. The cast assumes the
     * application context is the Application instance.
     */
    override fun init(context: Context) {
        LoggerUtil.info(TAG, "init")
        initX5(context, null)
        initProvides(context)
        context.applicationContext.let {
            // 初始化堆栈管理
            StackUtils.init(it as Application)
        }
    }

    /**
     * The name is stored against the URL. The current page is marked only when a context is given.
     */
    override fun registerProvider(context: Context?, name: String, url: String) {
        LoggerUtil.info(TAG, "[页面标记] $name = $url")
        pageNames[url] = name
        context?.let {
            Mark.getInstance().getPageService().setCurrentPage(it, name)
        }
    }

    /**
     * Only MXHybridActivity hosts providers, so any other activity gets null.
     */
    override fun findProvider(activity: Activity, name: String): IJSProvider? {
        if (activity is MXHybridActivity) {
            return activity.getProvider(name)
        }
        return null
    }

    /**
     * Returns the page name registered for the activity's url, or null if none was registered. An
     * unsupported activity gets an empty string.
     */
    override fun getActivityUrl(activity: Activity): String? {
        return when (activity) {
            is MXHybridActivity -> {
                pageNames[activity.url]
            }
            else -> {
                LoggerUtil.error(TAG, "don't support activity:${activity.javaClass.simpleName}")
                ""
            }
        }
    }

    /**
     * Returns the activity's url field for MXHybridActivity, and null for any other activity.
     */
    override fun getPageName(activity: Activity): String? {
        return when (activity) {
            is MXHybridActivity -> {
                activity.url
            }
            else -> {
                null
            }
        }
    }

    override fun addInterceptor(interceptor: JSInterceptor) {
        interceptors.add(interceptor)
    }

    companion object {
        private const val TAG = "MXHybrid"

        /**
         * Creates the file only when deleted is true and the file is absent. Failures are logged,
         * not thrown.
         */
        private fun createFile(file: File, deleted: Boolean) {
            try {
                if (deleted) {
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                }
            } catch (e: Exception) {
                Log.e("MXHybrid", "createFile failed!", e)
            }
        }

        /**
         * Opening in "rw" mode creates the file if it is missing. A lock that is acquired is
         * released at once. When tryLock returns null because another program holds the lock, the
         * file is deleted and recreated only if the delete succeeded. Any exception, including an
         * overlapping lock held in this JVM, takes the catch path, which does the same
         * delete-and-recreate.
         */
        fun tryLockOrRecreateFile(file: File) {
            try {
                LoggerUtil.error("MXHybrid", "tryLockOrRecreateFile, file=$file")
                //noinspection IOStreamConstructor,resource
                val raf = RandomAccessFile(file, "rw")
                try {
                    val lock = raf.channel.tryLock()
                    if (lock != null) {
                        LoggerUtil.error("MXHybrid", "tryLockOrRecreateFile, succeed!")
                        lock.close()
                    } else {
                        LoggerUtil.error("MXHybrid", "tryLockOrRecreateFile, failed!")
                        val result = file.delete()
                        createFile(file, result)
                    }
                } finally {
                    // The file handle is closed whether or not locking succeeded.
                    raf.close()
                }
            } catch (e: Exception) {
                Log.e(TAG, "tryLockOrRecreateFile, error!", e)
                createFile(file, if (file.exists()) file.delete() else false)
            }
        }
    }
}
