/*
 * Sets up log reporting by handing the report router an adapter that supplies client, user and app
 * ids, then a log directory and a zip listener.
 */
package com.bridalix.x.log

import android.content.Context

import log.report.LogZipProvider

import com.welrerio.log.report.protocol.ILoggerReport
import com.welrerio.log.report.protocol.router.LoggerReportRouter
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.x.settings.protocol.XAppSettingsRouter

import java.io.File

object XLogReport {

    @JvmStatic
    fun initReport(context: Context) {
        // When getInstance returns null, the whole block is skipped and reporting stays
        // unconfigured.
        LoggerReportRouter.getInstance()?.apply {
            setAdapter(object : ILoggerReport.IAdapter {
                override fun getClientId(): String {
                    return DeviceUtils.deviceId
                }

                override fun getUserId(): String? {
                    // Read on each call, so it reflects whichever user the settings hold then; it
                    // may be null.
                    return XAppSettingsRouter.getAppSettings().userId
                }

                override fun getAppId(): String {
                    return context.applicationContext.packageName
                }
            })
            // Logs go to "<external files dir>/x-logger". If that directory is null, the app's
            // internal files dir is used instead.
            init2(context, StringBuilder().append((context.getExternalFilesDir(null) ?: context.filesDir).toString()).append(File.separator).append("x-logger").toString())
            // Set after init2, so the zip listener is attached to a reporter that already has its
            // directory.
            setOnZipListener(LogZipProvider.INSTANCE)

        }
    }
}
