/*
 * Answers Flutter calls on the "app_service" channel by method name: version and app identity
 * queries, reading or switching the gateway environment, and starting an update check. Most
 * branches reply at once. "versionCheck" lazily creates the shared upgrade manager and model
 * singletons, sets up the downloader, and sends the configuration request. When needed it also
 * sends an upgrade-count upload, and it replies before either request finishes. Unknown methods
 * get notImplemented.
 */
package com.bridalix.flutter.runtime.channel

import com.idlefish.flutterboost.FlutterBoost
import com.liulishuo.filedownloader.FileDownloader
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.upgrade.CheckUpgradeObserver
import com.bridalix.arch.upgrade.MXUpgradeHelper
import com.bridalix.arch.upgrade.MXUpgradeManager
import com.bridalix.arch.upgrade.UpgradeModel
import com.bridalix.arch.upgrade.UploadUpgradeCountObserver
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.flutter.runtime.protocol.IChannel
import app.helper.applyMXNet
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref

/**
 * 获取和设置当前环境
 */
class EnvChannel : IChannel {
    override fun getChannelName(): String {
        return "app_service"
    }

    override fun handleCall(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        when (call.method) {
            "appVersion" -> {
                replySuccess(result, DeviceUtils.versionName)
            }
            "set" -> {
                // Only an integer "env" argument switches the gateway; a missing or null value
                // falls through to replyParameterError and leaves the environment unchanged.
                if (call.hasArgument("env")) {
                    val env = call.argument<Int>("env")
                    if (env != null) {
                        MXGatewayRouter.getGateway().setEnv(env)
                        replySuccess(result, env)
                        return
                    }
                }
                replyParameterError(result)
            }
            "get" -> {
                replySuccess(result, MXGatewayRouter.getGateway().getEnv())
            }
            "env" -> {
                replySuccess(result, MXGatewayRouter.getGateway().getEnvName())
            }
            "app" -> {
                val packageName = DeviceUtils.packageName
                // Both listed package names map to the same reply; every other package gets "x".
                if (packageName == "com.prirofen.akapp" || packageName == "com.prirofen.akapp.test") {
                    replySuccess(result, "akc")
                } else {
                    replySuccess(result, "x")
                }
            }
            "versionCheck" -> {
                // Double-checked creation: the unsynchronized check skips the lock once the
                // singleton exists, and the second check inside the lock stops two callers from
                // each creating one.
                if (MXUpgradeManager.instance == null) {
                    synchronized(MXUpgradeManager::class.java) {
                        if (MXUpgradeManager.instance == null) {
                            MXUpgradeManager.instance = MXUpgradeManager()
                        }
                    }
                }
                val upgradeManager = MXUpgradeManager.instance!!
                val activity = FlutterBoost.instance().currentActivity()
                val callback = CheckUpdateCallback()
                // Setup runs once per manager instance; the flag keeps later version checks from
                // repeating it.
                if (!upgradeManager.isDownloaderSetup) {
                    FileDownloader.setup(activity)
                    upgradeManager.isDownloaderSetup = true
                }
                if (!upgradeManager.isDownloaderSetup) {
                    FileDownloader.setup(activity)
                    upgradeManager.isDownloaderSetup = true
                }
                MXUpgradeHelper.hasPrompted = false
                if (UpgradeModel.instance == null) {
                    synchronized(UpgradeModel::class.java) {
                        if (UpgradeModel.instance == null) {
                            UpgradeModel.instance = UpgradeModel()
                        }
                    }
                }
                val upgradeModel = UpgradeModel.instance!!
                // 查询版本更新配置
                val params: MutableMap<String, Any?> = LinkedHashMap()
                params["configKey"] = listOf("versionUpdate")
                params["system"] = 1
                params["version"] = DeviceUtils.versionName
                params["buildCode"] = DeviceUtils.versionCode
                params["appId"] = DeviceUtils.packageName
                params["channel"] = DeviceUtils.channel
                // The dialog is held in a Ref.ObjectRef because CheckUpgradeObserver takes that
                // holder rather than the dialog itself.
                val loadingDialog = Ref.ObjectRef<LoadingDialog>()
                loadingDialog.element = LoadingDialog(activity)
                // The response arrives asynchronously through CheckUpgradeObserver, which gets the
                // toast callback; this method does not wait for it.
                applyMXNet(upgradeModel.api.downloadConfig(upgradeModel.createBody(params)))
                    .subscribe(CheckUpgradeObserver(true, loadingDialog, callback, activity))
                // 记录的版本号小于当前版本号时上报升级次数
                val upgradeHelper = MXUpgradeHelper.InstanceHolder.instance
                val versionCode = DeviceUtils.versionCode
                // The upload runs only when the stored last version code is below the current one.
                // For example, a stored 0 (the default when absent) with a current 42 uploads,
                // while a stored 42 with a current 42 skips.
                if (upgradeHelper.preferences.getLong("KEY_LAST_VERSION_CODE", 0L) < versionCode) {
                    val appName = DeviceUtils.packageName
                    val versionName = DeviceUtils.versionName
                    val currentVersionCode = DeviceUtils.versionCode
                    val countParams: MutableMap<String, Any?> = LinkedHashMap()
                    countParams["system"] = 1
                    countParams["appName"] = appName
                    countParams["versionName"] = versionName
                    countParams["versionCode"] = currentVersionCode
                    applyMXNet(upgradeModel.api.uploadUpdateCount(upgradeModel.createBody(countParams)))
                        .subscribe(UploadUpgradeCountObserver(currentVersionCode, null))
                }
                // Replies as soon as the requests are started, whatever their outcome.
                replySuccess(result, "x")
            }
            else -> {
                result.notImplemented()
            }
        }

    }
}
