/*
 * Routable upgrade entry point: its first check sets up the FileDownloader library, then each
 * check goes to the UpgradeModel singleton. When the stored last version code is below the running
 * one, it also reports an upgrade count with the app id and version.
 */
package com.bridalix.arch.upgrade

import android.content.Context
import android.os.Bundle

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.liulishuo.filedownloader.FileDownloader
import com.bridalix.arch.upgrade.protocol.IUpgradeService
import com.bridalix.arch.upgrade.protocol.ResultCallback
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.LoggerUtil

@Route
@Export
class MXUpgradeService : IUpgradeService {
    /**
     * Per-instance flag, so FileDownloader.setup runs only on this instance's first checkUpgrade
     * call.
     */
    var downloaderInitialized = false
    override fun init(bundle: Bundle?) {}
    override fun checkUpgrade(
        context: Context?,
        showLoading: Boolean,
        callback: ResultCallback?

    ) {
        if (!downloaderInitialized) {
            LoggerUtil.i(TAG, "1.初始化")
            FileDownloader.setup(context)
            downloaderInitialized = true
        }
        //检测更新
        LoggerUtil.i(TAG, "checkAppVersion")
        val model = UpgradeModel.getInstance()
        model.checkUpgrade(
            context!!,
            showLoading,
            callback
        )
        // 上次记录的版本号低于当前版本时上报升级次数
        val versionCode = DeviceUtils.getVersionCode()
        // A missing key reads as 0, so a stored value of 0 or 41 against a current 42 reports.
        // This method does not update the key itself.
        if (MXUpgradeHelper.instance.preferences.getLong("KEY_LAST_VERSION_CODE", 0L) < versionCode) {
            model.uploadUpgradeCount(
                DeviceUtils.getAppId(),
                DeviceUtils.getVersionName(),
                DeviceUtils.getVersionCode()
            )
        }
    }

    companion object {
        private const val TAG = "MXUpgradeService"
    }
}
