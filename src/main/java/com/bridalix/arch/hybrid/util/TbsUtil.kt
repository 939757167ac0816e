/*
 * Checks the installed TBS browser core and wipes its files when it looks unusable. checkVersion
 * reads the core version through getTbsVersion. When the flag stored by setLastInitResult says the
 * previous load failed, it calls QbSdk.reset. For a version from 1 to 45612 it deletes the core's
 * app directories and its shared-preference files, and counts each such repair in AppSettings.
 * setLastInitResult must be called after each load attempt so that the next checkVersion can see a
 * failure. The deletion helpers log failures rather than throw.
 */
package com.bridalix.arch.hybrid.util

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.LoggerUtil
import com.tencent.smtt.sdk.QbSdk
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.util.Properties

object TbsUtil {

    @JvmStatic
    fun checkVersion(context: Context) {
        try {
            val tbsVersion = getTbsVersion(context)
            LoggerUtil.info("TbsUtil", "checkVersion, tbsVersion=$tbsVersion")
            // The default of true means an install that has never recorded a result skips the
            // reset.
            if (AppSettings.getBoolean2(
                    "TBS_LAST_INIT_RESULT",
                    true
                ).not()
            ) {
                LoggerUtil.warn("TbsUtil", "check, 检查到上次加载内核失败，正在重置...")
                QbSdk.reset(context)
                LoggerUtil.info("TbsUtil", "check, 重置完成！")
            }

            // 0 表示未读取到内核版本；版本过低时清理TBS内核文件及配置
            if (tbsVersion in 1..45612) {
                // 修复尝试次数+1
                val tbsCoreTimes: Int = AppSettings.getInt2("TBS_CORE_FIX", 0) + 1
                // Reached only for versions 1 through 45612 inclusive. A missing or unreadable
                // tbs.conf gives 0 and skips cleanup, as does any version of 45613 or more. The
                // stored count starts at 0, so the first repair logs attempt 1.
                LoggerUtil.warn(
                    "TbsUtil",
                    "checkVersion, 当前TBS版本($tbsVersion)过低，可能引发崩溃，正在进行第" + tbsCoreTimes + "次尝试修复..."
                )
                // With mode 0, getDir creates the directory if it is absent, so each of these four
                // calls always has a real directory to remove, even an empty one.
                deleteDir(context.getDir("tbs_64", 0))
                deleteDir(context.getDir("tbs", 0))
                deleteDir(context.getDir("tbs_common_share", 0))
                deleteDir(context.getDir("TBSqmsp", 0))
                // Removes every shared_prefs file whose name starts with "tbs", ignoring case,
                // then the two named files.
                deleteTbsSharedPrefs(context)
                deleteSharedPrefFile(context, "app_x5webview_prefs.xml")
                deleteSharedPrefFile(context, "x5_proxy_setting.xml")
                LoggerUtil.info("TbsUtil", "checkVersion, 修复完成!")
                // Saved only after all deletions, so an exception above leaves the count unchanged
                // and the next run reports the same attempt number.
                AppSettings.putInt2("TBS_CORE_FIX", tbsCoreTimes)
            }
        } catch (e: Exception) {
            // Any exception from reading the version, resetting or deleting is logged here and
            // never reaches the caller.
            LoggerUtil.error("TbsUtil", "checkVersion, failed!", e)
        }
    }

    /**
     * 记录TBS内核的加载结果，下次 checkVersion 时若为失败则重置内核。
     *
     * @param isSuccess
     */
    @JvmStatic
    fun setLastInitResult(isSuccess: Boolean) {
        // Read back by checkVersion on its next run; false there triggers QbSdk.reset.
        AppSettings.putBoolean2("TBS_LAST_INIT_RESULT", isSuccess)
    }


    /**
     * 递归删除文件夹及其中的文件
     */
    fun deleteDir(dir: File?) {
        // A null or missing path returns silently, so callers may pass paths that do not exist.
        if (dir == null || !dir.exists()) {
            return
        }
        // Children are removed depth-first before the directory itself, because File.delete fails
        // on a non-empty directory.
        if (dir.isDirectory) {
            val files: Array<File> = dir.listFiles()
            for (f in files) {
                deleteDir(f)
            }
        }
        // A failed delete is only logged, and the caller's remaining deletions continue.
        if (dir.delete().not()) {
            LoggerUtil.error("TbsUtil", "delete filed! file=" + dir.absolutePath)
        }
    }

    fun deleteSharedPrefFile(context: Context, fileName: String?) {
        try {
            // The file is resolved as <app data dir>/shared_prefs/<fileName>. A file that does not
            // exist produces no log.
            val f = File(ContextCompat.getDataDir(context), "shared_prefs" + File.separator + fileName)
            if (f.exists()) {
                if (f.delete().not()) {
                    Log.e("TbsUtil", "deleteSharedPrefs, delete \"" + f.path + "\" failed!")
                } else {
                    Log.i("TbsUtil", "deleteSharedPrefs, delete \"" + f.path + "\"")
                }
            }
        } catch (e: Exception) {
            Log.e("TbsUtil", "deleteSharedPrefs failed!", e)
        }
    }

    fun deleteTbsSharedPrefs(context: Context) {
        try {
            // Only the top level of shared_prefs is scanned. A null listing, for example when the
            // path is not a directory, deletes nothing.
            val dir = File(ContextCompat.getDataDir(context), "shared_prefs")
            if (dir.exists()) {
                val files = dir.listFiles()
                if (files != null) {
                    for (f in files) {
                        val fname = f.name
                        if (fname.startsWith("tbs", true)) {
                            if (f.delete().not()) {
                                Log.e("TbsUtil", "deleteSharedPrefs, delete \"" + f.path + "\" failed!")
                            } else {
                                Log.i("TbsUtil", "deleteSharedPrefs, delete \"" + f.path + "\"")
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("TbsUtil", "deleteSharedPrefs failed!", e)
        }
    }

    /**
     * 解析tbs.conf中的TBS内核版本信息，读取失败时返回0
     */
    fun getTbsVersion(context: Context): Int {
        try {
            // The version is read from <TBS folder>/core_share/tbs.conf, a Java properties file.
            val settings = File(
                File(QbSdk.getTbsFolderDir(context), "core_share"),
                "tbs.conf"
            )
            if (settings.exists().not()) {
                return 0
            }

            BufferedInputStream(FileInputStream(settings)).use { stream ->
                val properties = Properties()
                properties.load(stream)
                // A missing tbs_core_version key yields 0. The use block closes the stream on both
                // returns.
                val strVersion = properties.getProperty("tbs_core_version") ?: return 0
                // A non-numeric value throws NumberFormatException, which the catch below turns
                // into 0.
                return strVersion.toInt()
            }
        } catch (e: Exception) {
            Log.e("TbsUtil", "getTbsVersion, failed!", e)
            return 0
        }
    }
}
