/*
 * Sets up the application process. attachBaseContext fills the MXApp globals and registers
 * component and activity callbacks, and on Android P and later it picks a WebView data-directory
 * suffix for each process and passes one existing lock file to MXHybrid. onCreate then configures
 * routing, logging, crash reporting, networking and properties, and hands initApp to the splash
 * service as a queued task instead of calling it. initApp sets up tracking, hybrid, the Flutter
 * runtime, sharing, downloads, image loading, events and push, guarded by the initialized flag,
 * and hybrid and runtime setup happen only in the main process.
 */
package com.bridalix.x

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import androidx.multidex.MultiDexApplication
import cn.altavik.android.rudolph.Rudolph
import com.igexin.sdk.PushManager
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.basic.StackUtils
import com.bridalix.arch.download.protocol.MxDownloadServiceRouter
import com.bridalix.arch.hybrid.MXHybrid
import com.bridalix.arch.hybrid.protocol.IHybridView
import com.bridalix.arch.hybrid.protocol.JSCallback
import com.bridalix.arch.hybrid.protocol.JSInterceptor
import com.bridalix.arch.hybrid.protocol.router.MXHybridRouter
import com.bridalix.arch.imageloader.glide.MXGlideEngine
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.net.protocol.exception.IMXGlobalErrorHandler
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.share.protocol.ShareRouter
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.ProcessUtils
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter
import com.bridalix.x.bugly.XBugly
import com.bridalix.x.callback.ActivityLifeListener
import com.bridalix.x.callback.AppInit
import com.bridalix.x.channel.XChannel
import com.bridalix.x.cs.protocol.XCSServiceRouter
import com.bridalix.x.debug.protocol.XDebugServiceRouter
import com.bridalix.x.event.protocol.XEventServiceRouter
import com.bridalix.x.forward.protocol.ForwardServiceRouter
import com.bridalix.x.log.XLog
import com.bridalix.x.log.XLogReport
import com.bridalix.x.login.protocol.LoginServiceRouter
import com.bridalix.x.router.protocol.XRouterRouter
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import com.bridalix.x.splash.protocol.SolvoTixServiceRouter
import com.bridalix.x.splash.protocol.interf.ITask
import com.bridalix.x.track.XTrack
import com.tencent.smtt.sdk.WebView
import com.github.galnobex.utils.config.PropertyConfig
import app.helper.logCheckedError
import java.io.File
import java.util.HashSet
import java.util.Properties

open class XApplication : MultiDexApplication() {

    /**
     * Set only once every step of initApp has finished. An exception leaves it false, so a repeat
     * call runs all the steps again, including those that already ran.
     */
    private var initialized = false

    override fun registerComponentCallbacks(callback: ComponentCallbacks?) {
        super.registerComponentCallbacks(callback)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // The globals are filled before the callbacks are registered and before any other setup,
        // so later steps can reach the application context.
        MXApp.context = this
        MXApp.isExited = false
        StackUtils.init(this)
        MXApp.context.registerComponentCallbacks(MXApp.componentCallbacks)
        MXApp.context.registerActivityLifecycleCallbacks(MXApp.activityLifecycleCallbacks)
        try {
            // The suffix and the lock-file candidates are only worked out on API 28 (P) and later;
            // on older versions nothing in this block runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LoggerUtil.d("MXHybrid", "setDataDirectorySuffix")
                val dirs = HashSet<String>()
                val appDataDir = dataDir.absolutePath
                val pkg = DeviceUtils.packageName
                val processName = ProcessUtils.getProcessName()
                LoggerUtil.d("MXHybrid", "setDataDirectorySuffix, packageName=$pkg, processName=$processName")
                // A secondary process gets its own WebView data suffix. For example, process
                // "pkg:remote" gives the suffix "pkg:remote" and the candidate
                // <dataDir>/app_webview_pkg:remote/webview_data.lock.
                if (pkg != processName) {
                    // An empty process name falls back to the package name as the suffix.
                    val suffix = if (TextUtils.isEmpty(processName)) {
                        packageName
                    } else {
                        processName
                    }
                    LoggerUtil.d("MXHybrid", "setDataDirectorySuffix, suffix=$suffix")
                    WebView.setDataDirectorySuffix(suffix)
                    dirs.add("$appDataDir/app_webview" + "_" + suffix + "/webview_data.lock")
                    // On devices whose brand matches "huawei" in any case, an app_hws_webview
                    // candidate with the same suffix is added as well.
                    if ("huawei".equals(Build.BRAND, ignoreCase = true)) {
                        dirs.add("$appDataDir/app_hws_webview" + "_" + suffix + "/webview_data.lock")
                    }
                } else {
                    // In the main process, both the plain directory and the one suffixed with the
                    // process name are candidates, with the extra Huawei pair when the brand
                    // matches.
                    dirs.add("$appDataDir/app_webview/webview_data.lock")
                    dirs.add("$appDataDir/app_webview" + "_" + processName + "/webview_data.lock")
                    if ("huawei".equals(Build.BRAND, ignoreCase = true)) {
                        dirs.add("$appDataDir/app_hws_webview/webview_data.lock")
                        dirs.add("$appDataDir/app_hws_webview" + "_" + processName + "/webview_data.lock")
                    }
                }
                // Only the first existing lock file is handled
                for (fileName in dirs) {
                    // dirs is a HashSet, so which existing file counts as first follows hash
                    // order, not the order of the add calls.
                    val lockFile = File(fileName)
                    if (lockFile.exists()) {
                        MXHybrid.tryLockOrRecreateFile(lockFile)
                        break
                    }
                }
            }
        }catch (e:Exception){
            // Any exception here is logged and swallowed, so attachBaseContext still returns
            // normally.
            logCheckedError("setDataDirectorySuffix failed!", "message", e, "throwable", "MXHybrid",
                "setDataDirectorySuffix failed!", e)
        }
    }

    override fun onCreate() {
        super.onCreate()
        try {
            LoggerUtil.d("XApplication", "create")
            // Every step below shares one try block, so an exception in any of them skips all the
            // steps after it, including queuing initApp and registering the lifecycle listeners.
            initRudolph(this)

            XLog.init()

            //上报设置
            XLogReport.initReport(this)
            XBugly.init(this)

            initNet()
            // A failure to read config.properties throws here, which means the task queuing and
            // listener registration below are skipped.
            initProperties()

            // initApp is handed to the splash service as a task rather than run now; if
            // getInstance returns null, onCreate never queues it.
            val service = SolvoTixServiceRouter.getInstance()
            service?.addTask(object : ITask {
                override fun init() {
                    this@XApplication.initApp()
                }
            })

            //生命周期监听
            this.registerActivityLifecycleCallbacks(ActivityLifeListener(this))
            // ActivityLifeListener is registered before AppInit, so it receives each lifecycle
            // event first.
            this.registerActivityLifecycleCallbacks(AppInit())
        } catch (e: Exception) {
            logCheckedError("onCreate failed!", "message", e, "throwable", "XApplication",
                "onCreate failed!", e)
        }
    }

    protected fun initApp() {
        try {
            // The guard makes repeated task runs harmless once a full pass has succeeded.
            if (this.initialized) {
                return
            }
            LoggerUtil.d("XApplication", "Init...!")
            XTrack.init()
            // 初始化Hybrid框架
            initHybrid()
            // 初始化Runtime
            initRuntime()
            // 初始化分享
            initShare()
            initDownload()
            // The Glide engine is installed before the event, push and customer-service setup that
            // follows.
            MXImageLoader.getInstance().setEngine(MXGlideEngine())
            XEventServiceRouter.getService().init(null)

            //初始化个推
            PushManager.getInstance().initialize(MXApp.getContext())

            XCSServiceRouter.getXCSService()

            // 测试版本启用，线上版本禁用
            if ("release" == "debug") {
                val xDebugService = XDebugServiceRouter.getXDebugService()
                xDebugService?.reportSensorValue(14)
            }

            this.initialized = true
            LoggerUtil.d("XApplication", "Init succeed!")
        } catch (e: Exception) {
            logCheckedError("Init failed!", "message", e, "throwable", "XApplication",
                "Init failed!", e)
        }
    }

    private fun initDownload() {
        MxDownloadServiceRouter.getService().setFolderName("xcompose")
    }

    private fun initRuntime() {
        // Non-main processes skip runtime registration and the forward service entirely.
        if (!ProcessUtils.isMainProcess()) {
            return
        }
        val runtime = MXFlutterRuntimeRouter.getRuntime()
        if (runtime != null) {
            // Channels are registered before init. With a null runtime, both steps are skipped,
            // but the forward service is still initialised.
            runtime.registerChannels(XChannel.channels)
            runtime.init(this, "mainXapp")
        }
        ForwardServiceRouter.getService().init(null)
    }

    private fun initHybrid() {
        if (!ProcessUtils.isMainProcess()) {
            return
        }
        // Only the main process reaches this point; the interceptor's intercept returns false for
        // every event, and onError ignores what it is given.
        MXHybridRouter.getHybrid().init(this)
        MXHybridRouter.getHybrid().userAgent = "-AKC"
        MXHybridRouter.getHybrid().addInterceptor(object : JSInterceptor {
            override fun intercept(
                hybridView: IHybridView?,
                event: String?,
                params: String?,
                callback: JSCallback?
            ): Boolean {
                return false
            }

            override fun onError(errCode: Int, errMessage: String?) {

            }

        })
    }

    private fun initNet() {

        val service = MXNetServiceRouter.getInstance()
        // Without a network service, neither the init call nor the global error handler is set up.
        if (service != null) {
            service.init(this, 1)
            service.setErrorHandler(object : IMXGlobalErrorHandler {
                override fun handle(exception: MXNetException): Boolean {
                    val bizCode: String? = exception.code
                    // Codes "777" and "403" force a logout only while someone is logged in; a 403
                    // while logged out passes through untouched. The handler returns false in
                    // every case.
                    if ((bizCode == "777" || bizCode == "403") && LoginServiceRouter.getLoginService().isLogin()) {
                        // The expiry toast appears only while the app is in the foreground, but
                        // the logout happens either way.
                        if (!MXApp.inBackground) {
                            ToastUtils.getInstance().showToast("用户信息已过期，\n请重新登录", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                        }

                        LoginServiceRouter.getLoginService().logout()
                    }
                    return false
                }
            })
        }
    }

    /**
     * The app's properties (assets/config.properties), read by the galnobex parts: the picture
     * service's address (pic_basic_url). While the replacement backend runs (system property
     * "mx.backend.url", as for MXGateway), that address is the backend's.
     */
    private fun initProperties() {
        // This replaces the whole property set rather than merging it into an existing one.
        PropertyConfig.instance.mProps = Properties().apply {
            assets.open("config.properties").use { load(it) }
            // When set, the system property overrides the pic_basic_url value loaded from the
            // file.
            System.getProperty("mx.backend.url")?.let { setProperty("pic_basic_url", it) }
        }
    }

    private fun initRudolph(application:Application) {
        // The scheme is set before init, and the interceptor is added after it.
        Rudolph.setScheme("xapp")
        Rudolph.init(application)
        Rudolph.addInterceptor(XRouterRouter.getXRouter().getInterceptor())
    }

    private fun initShare() {
        // Config, debug mode and app name are all set on the share service before init(null) runs.
        ShareRouter.getShareService().setShareConfig(XAppSettingsRouter.getAppSettings().getShareConfig())
        ShareRouter.getShareService().setDebugMode(false)
        ShareRouter.getShareService().setAppName("xcompose")
        ShareRouter.getShareService().init(null)
    }

}
