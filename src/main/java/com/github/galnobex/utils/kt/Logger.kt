/*
 * Package-level d, i, v, w, e and wtf functions pass an Android log priority to the Logger
 * singleton, whose innerLog finds the caller's code line, prints to logcat and then appends to a
 * log file. Printing is skipped in product builds unless forcePrint is set, and long messages go
 * out as UTF-8 chunks of at most 4000 bytes. File writes must pass a level threshold and go to an
 * hourly file, which rolls to minute-named files past 20 MiB; the oldest file is deleted when the
 * folder passes 200 MiB. triggerLoggerUpload zips files modified in a time range on an IO thread
 * and delivers the archive on the main thread.
 */
package com.github.galnobex.utils.kt

import android.text.TextUtils
import android.util.Log
import com.github.galnobex.controller.EnvironmentController
import com.github.galnobex.utils.PropertyUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * innerLog replaces a null tag with DEFAULT_TAG. These functions live in the logger's package, so
 * tryGetCodeLine skips their frames and reports the code that called them.
 */
fun d(log: String?) {
    Logger.instance.innerLog(Log.DEBUG, null, log, null)
}

fun d(tag: String?, log: String?) {
        Logger.instance.innerLog(Log.DEBUG, tag, log, null)
}

fun d(tag: String?, log: String?, thr: Throwable?) {
    Logger.instance.innerLog(Log.DEBUG, tag, log, thr)

}

fun d(log: String?, thr: Throwable?) {
        Logger.instance.innerLog(Log.DEBUG, null, log, thr)
}

fun e(tag: String?, log: String?) {
        Logger.instance.innerLog(Log.ERROR, tag, log, null)

}

fun e(tag: String?, log: String?, thr: Throwable?) {
        Logger.instance.innerLog(Log.ERROR, tag, log, thr)
}

fun e(log: String?, thr: Throwable?) {
        Logger.instance.innerLog(Log.ERROR, null, log, thr)
}


fun i(log: String?) {
    Logger.instance.innerLog(Log.INFO, null, log, null)
}

fun i(tag: String?, log: String?) {
    Logger.instance.innerLog(Log.INFO, tag, log, null)
}

fun i(tag: String?, log: String?, thr: Throwable?) {
        Logger.instance.innerLog(Log.INFO, tag, log, thr)
}

fun i(log: String?, thr: Throwable?) {
    Logger.instance.innerLog(Log.INFO, null, log, thr)
}


/**
 * The verbose helpers without a tag take a non-null message. VERBOSE (2) is below the default file
 * threshold, so these lines reach logcat only unless logLevel is lowered.
 */
fun v(log: String) {
        Logger.instance.innerLog(Log.VERBOSE, null, log, null)
}

fun v(tag: String?, log: String?) {
    Logger.instance.innerLog(Log.VERBOSE, tag, log, null)
}

fun v(tag: String?, log: String?, thr: Throwable?) {
        Logger.instance.innerLog(Log.VERBOSE, tag, log, thr)
}

fun v(log: String, thr: Throwable?) {
    Logger.instance.innerLog(Log.VERBOSE, null, log, thr)
}


fun w(log: String?) {
        Logger.instance.innerLog(Log.WARN, null, log, null)
}

fun w(tag: String?, log: String?) {
        Logger.instance.innerLog(Log.WARN, tag, log, null)
}

fun w(tag: String?, log: String?, thr: Throwable?) {
        Logger.instance.innerLog(Log.WARN, tag, log, thr)
}

fun w(log: String?, thr: Throwable?) {
        Logger.instance.innerLog(Log.WARN, null, log, thr)
}

// wtf is logged at error level
fun wtf(tag: String?, log: String?) {
        Logger.instance.innerLog(Log.ERROR, tag, log, null)
}

fun wtf(tag: String?, log: String?, thr: Throwable?) {
        Logger.instance.innerLog(Log.ERROR, tag, log, thr)
}

fun wtf( log: String?, thr: Throwable?) {
        Logger.instance.innerLog(Log.ERROR, null, log, thr)
}

class Logger private constructor() {
    /**
     * Relative folder handed to EnvironmentController.getLoggerSaveDir; the path it returns is
     * where hourly and rollover files are created.
     */
    private val LOG_DIR = "/logger/"
    /**
     * triggerLoggerUpload deletes and recreates this archive folder before each zip, so archives
     * from earlier calls are removed.
     */
    private val LOG_ZIP_DIR = LOG_DIR + "zip/"
    /**
     * File threshold: writeIntoFile keeps only levels at or above it. With 4 (Log.INFO), DEBUG and
     * VERBOSE lines reach logcat only. It has no effect on logcat printing.
     */
    private var warningLevel = 4
    /**
     * When false, writeIntoFile returns before any disk work.
     */
    private var isLogNeedToFile = true
    /**
     * Outside product builds, innerLog looks up the calling code line only when this is true;
     * product builds always look it up.
     */
    private var isLineNumShow = true

    companion object {
        /**
         * Total length of all files under the log folder, 209,715,200 bytes. Above it,
         * dirOverLoadCheck deletes the oldest file.
         */
        private const val MAX_FILES_LENGTH = 200 * 1024 * 1024L
        /**
         * An hourly file longer than this, 20,971,520 bytes, stops taking writes, and
         * getSaveFileNameByHour picks or creates a rollover file.
         */
        private const val SINGLE_FILE_MAX_LENGTH = 20 * 1024 * 1024L
        /**
         * Byte limit for one logcat call. Chunks end on character boundaries, so a 9000-byte ASCII
         * message is sent as chunks of 4000, 4000 and 1000 bytes.
         */
        private const val CHUNK_SIZE = 4000
        private const val FILE_IO_EXCEPTION = "无法创建文件"
        private const val PERMISSION_UNDEFINED = "请确保获取到具体到权限"

        /**
         * Tag for the logger's own logcat messages. innerLog also uses it when a caller passes a
         * null tag.
         */
        private const val DEFAULT_TAG = "__Logger__"

        /**
         * Created on first access under a lock, so all callers share one Logger and its
         * formatters.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Logger() }
    }


    private var forcePrint = false

    /**
     * SimpleDateFormat is not thread-safe. These formatters are created on first use and touched
     * only inside the synchronized writeIntoFile or inside synchronized(this) blocks, which take
     * the same lock.
     */
    private lateinit var hourFormat: SimpleDateFormat
    private lateinit var minuteFormat: SimpleDateFormat
    private lateinit var timeFormat: SimpleDateFormat


    /**
     * A NullPointerException thrown during the check returns false instead of escaping to the
     * logging caller.
     */
    private fun checkSystemEnvironment() = try {
        EnvironmentController.getInstance().isEnvironmentCanBeUses()
    } catch (e: NullPointerException) {
        false
    }

    /**
     * Returns the result of a second isEnvironmentCanBeUses call, made only after the guarded
     * first call returned true.
     */
    private fun checkSystemSpace() = if (checkSystemEnvironment()) {
        EnvironmentController.getInstance().isEnvironmentCanBeUses()
    } else {
        false
    }


    /**
     * walk() is recursive and yields the folder itself first, so drop(1) removes it and the sum
     * also covers subfolders such as zip/. Over the limit, the oldest entry is deleted only if it
     * is a file; when a folder is oldest, nothing is deleted and the result is still true. One
     * file goes per call, e.g. 210 MiB with a 15 MiB oldest file leaves 195 MiB. The result is
     * false only when the delete fails, and the caller then skips the write.
     */
    private fun dirOverLoadCheck(dir: File) = dir.walk().let { fileTree ->
        fileTree.drop(1)
                .filter { it.isFile }
                .sumOf { it.length() }.let {
                    if (it > MAX_FILES_LENGTH) {
                        // over the limit: remove the oldest entry if it is a file
                        fileTree.drop(1)
                                .sortedBy { it.lastModified() }
                                .first()
                                .takeIf { it.isFile }
                                ?.let { oldFile ->
                                    oldFile.delete().also {
                                        Log.i(DEFAULT_TAG, StringBuilder("==> delete Old File:").append(oldFile.name)
                                                .append(" time:")
                                                .append(oldFile.lastModified()).append(" success:").append(it).toString())
                                    }
                                }
                                ?: true
                    } else {
                        true
                    }
                }
    }

    /**
     * A missing hourly yyyy_MM_dd_HH.txt is created, and an existing one of at most 20 MiB is
     * reused. Past that, the newest non-zip file under 20 MiB whose name contains the hour stamp
     * is chosen. If there is none, a new yyyy_MM_dd_HH_mm_N.txt is made, N being one more than the
     * files already carrying that minute stamp. Only this rollover path runs dirOverLoadCheck, and
     * the result is null when safeDirCheck gives no folder.
     */
    private fun getSaveFileNameByHour(): File? {
        if (!::hourFormat.isInitialized) {
            hourFormat = SimpleDateFormat("yyyy_MM_dd_HH", Locale.getDefault())
        }
        val dateNoHour: String = hourFormat.format(Date())
        return safeDirCheck(LOG_DIR)?.let {
            val logDir = File(it)
            val logFile = File(logDir, dateNoHour + ".txt")
            if (logFile.exists()) {
                if (logFile.length() > SINGLE_FILE_MAX_LENGTH) {
                    val fileTree = logDir.walk()
                    fileTree
                            .drop(1)
                            .filter {
                                // Rollover names begin with the hour stamp, so they match here,
                                // while the full hourly file is excluded by its size. The walk is
                                // recursive, so files in subfolders are candidates too.
                                it.isFile &&
                                        it.extension != "zip" &&
                                        it.name.contains(dateNoHour) &&
                                        it.name != dateNoHour &&
                                        it.length() < SINGLE_FILE_MAX_LENGTH
                            }
                            .sortedBy { it.lastModified() }
                            .lastOrNull() ?: run {
                        if (!::minuteFormat.isInitialized) {
                            minuteFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm", Locale.getDefault())
                        }
                        val logMinDate = minuteFormat.format(Date())
                        // e.g. the first rollover in a minute gets _1.txt; a second rollover in
                        // that same minute, with one matching file present, gets _2.txt.
                        File(logDir, logMinDate + "_" + (fileTree.drop(1)
                                .count { it.isFile && it.name.contains(logMinDate) } + 1) + ".txt")
                                .also { newFile ->
                                    if (!newFile.exists()) {
                                        // The lambdas are inline, so this return leaves
                                        // getSaveFileNameByHour itself, and a failed cleanup means
                                        // the line is not written.
                                        if (!dirOverLoadCheck(logDir)) return null
                                        (try {
                                            // The new File is returned whether or not creation
                                            // succeeded; the outcome is only logged.
                                            newFile.createNewFile()
                                        } catch (e: IOException) {
                                            false
                                        }).let {
                                            Log.i(DEFAULT_TAG, StringBuilder("==> create New File:").append(newFile.name)
                                                    .append(" time:")
                                                    .append(newFile.lastModified()).append(" success:").append(it)
                                                    .toString())
                                        }
                                    }
                                }
                    }
                } else {
                    logFile
                }
            } else {
                (try {
                    logFile.createNewFile()
                } catch (e: IOException) {
                    false
                }).also {
                    Log.i(DEFAULT_TAG, StringBuilder("==> create New File:").append(logFile.name)
                            .append(" time:")
                            .append(logFile.lastModified()).append(" success:").append(it).toString())
                }.let {
                    when {
                        // createNewFile also returns false when the file already exists, so an
                        // existing file is still used; otherwise the result is null.
                        it.not() -> if (logFile.exists()) logFile else null
                        else -> logFile
                    }
                }
            }
        }
    }

    /**
     * Null whenever the environment check fails; otherwise the path comes from getLoggerSaveDir.
     */
    private fun safeDirCheck(sourceDir: String): String? = if (this.checkSystemEnvironment()) {
        EnvironmentController.getInstance().getLoggerSaveDir(sourceDir)
    } else {
        null
    }


    /**
     * Finds the first frame outside com.github.galnobex.utils.kt, which is the logger's caller. The
     * first two frames are dropped before the search, and +2 maps the index back into the full
     * stack. Returns "" when no such frame exists.
     */
    private fun tryGetCodeLine(): String {
        // The RDLogger extensions are in this package too, so their frames are skipped and the
        // reported line is the code that called them.
        val stack = Thread.currentThread().stackTrace
        if (stack.isNullOrEmpty()) return ""
        return stack.takeLast((stack.size - 2).coerceAtLeast(0))
                .indexOfFirst(predicate = this::checkFileName)
                .let {
                    if (it > 0) it + 2 else it
                }
                .let {
                    when {
                        it < 0 -> ""
                        // e.g. a match at index 5 of the trimmed list maps to stack[7].
                        it < stack.size -> stack[it].buildLineNum()
                        else -> stack[stack.size - 1].buildLineNum()
                    }
                }
    }

    /**
     * Produces text like =>com.example.Main.Main.kt:42<=, which is the class name, then the file
     * name, then the line.
     */
    private fun StackTraceElement.buildLineNum() = StringBuilder("=>")
            .append(className)
            .append('.')
            .append(fileName)
            .append(':')
            .append(lineNumber)
            .append("<=")
            .toString()

    private fun checkFileName(element: StackTraceElement): Boolean = element.className?.let {
        !it.contains("com.github.galnobex.utils.kt")
    } ?: false

    private fun checkFile(fileName: String): File? = checkFile(LOG_DIR, fileName)

    /**
     * Any existing file with this name is deleted first, so a non-null result is always a freshly
     * created empty file. The result is null when there is no folder or createNewFile does not
     * return true.
     */
    private fun checkFile(dir: String, fileName: String): File? = safeDirCheck(dir)
            ?.run { File(this, fileName) }
            ?.also {
                if (it.exists()) {
                    if (it.delete()) Log.d(DEFAULT_TAG, "file [$fileName] del succsess")
                }
            }
            ?.let {
                Pair(it, try {
                    it.createNewFile()
                } catch (e: IOException) {
                    false
                })
            }
            ?.also {
                if (it.second) Log.d(DEFAULT_TAG, "file  [$fileName] create success")
            }
            ?.let {
                when {
                    it.second -> it.first
                    else -> null
                }
            }

    /**
     * Level prefix for file lines: 3 gives D:/, 5 gives W:/, and any other type, 4 and 6 among
     * them, gives I:/.
     */
    private fun checkLogLevel(logType: Int): String = when (logType) {
        3 -> "D:/"
        5 -> "W:/"
        else -> "I:/"
    }

    /**
     * 用来写入文件的方法
     */
    @Synchronized
    private fun writeIntoFile(logType: Int, tag: String, log: String?, thr: Throwable?, codeLine: String) {
        // The method is synchronized, so appends from several threads do not interleave and the
        // shared formatters are used by one thread at a time.
        if (!isLogNeedToFile) return
        // The else binds to the inner if, so the space warning is logged only for lines that
        // passed the level check; lines below the threshold are dropped silently.
        // PropertyUtils.isProduct is not checked here, so product builds still write qualifying
        // lines.
        if (logType >= warningLevel) if (checkSystemSpace()) {
            getSaveFileNameByHour()
                    ?.also { file ->
                        StringBuilder()
                                .also {
                                    if (!::timeFormat.isInitialized) {
                                        timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault())
                                    }
                                    // A line reads 'time =>Cls.File.kt:9<=  I:/ TAG: text', and a
                                    // throwable's stack trace follows on new lines.
                                    it.append(timeFormat.format(Date()))
                                }
                                .append(" $codeLine ")
                                .append(" ${this.checkLogLevel(logType)} ")
                                .append("$tag: ")
                                .also { it.append(log ?: "") }
                                .also { thr?.apply { it.append("\n").append(Log.getStackTraceString(this)) } }
                                .append("\n")
                                .toString()
                                .also {
                                    try {
                                        // Write failures are printed and not rethrown to the
                                        // logging caller.
                                        file.appendText(it, Charsets.UTF_8)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                    }
        } else {
            Log.w(DEFAULT_TAG, ">>==<< current system space can not fix logger output")
        }
    }


    /**
     * Zips every non-zip file under the log folder whose lastModified, in epoch milliseconds, lies
     * in [startTime, endTime], with both ends included. The work runs on Schedulers.io(), and
     * fileCallBack or onError is called on the main thread.
     */
    fun triggerLoggerUpload(
        startTime: Long,
        endTime: Long,
        fileCallBack: Consumer<File>,
        onError: Consumer<Throwable>
    ) {
        // With no folder path, onError gets FILE_IO_EXCEPTION at once. When a path is returned but
        // the folder does not exist, neither callback is called.
        safeDirCheck(LOG_DIR)?.let {
            val logDir = File(it)
            if (logDir.exists()) {
                logDir.walk().apply {
                    synchronized(this@Logger) {
                        if (!::minuteFormat.isInitialized) {
                            minuteFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm", Locale.getDefault())
                        }
                    }
                }.run {
                    // The archive name is taken from the current minute when the chain is
                    // assembled, on the calling thread, under the same lock as writeIntoFile.
                    CompositeDisposable().add(
                        Observable.just(synchronized(this@Logger) { minuteFormat.format(Date()) }.plus(".zip"))
                            .flatMap { fileName ->
                                this.drop(1).firstOrNull {
                                    it.isFile && it.extension != "zip" && it.lastModified() in startTime..endTime
                                }?.let {
                                    Observable.just(fileName)
                                } ?: Observable.error<String>(
                                    NullPointerException("日志文件列表中没有符合时间戳[$startTime,$endTime]的日志文件")
                                )
                            }
                            .flatMap { fileName ->
                                var zipName = fileName
                                if (safeDirCheck(LOG_ZIP_DIR) == null) {
                                    Observable.error<File>(
                                        IOException("无法创建[" + LOG_ZIP_DIR + "]目录的文件夹")
                                    )
                                } else {
                                    val zipDir = File(safeDirCheck(LOG_ZIP_DIR))
                                    if (zipDir.isDirectory && zipDir.exists()) {
                                        // The whole zip folder is deleted each time, so earlier
                                        // archives are gone before the new one is created.
                                        zipDir.deleteRecursively().also {
                                            Log.i(
                                                DEFAULT_TAG, StringBuilder("==> clean Zip File:").append(zipDir.name)
                                                    .append(" time:")
                                                    .append(zipDir.lastModified()).append(" success: ").append(it)
                                                    .toString()
                                            )
                                        }
                                    }
                                    if (!zipDir.mkdirs() && (!zipDir.exists() || !zipDir.isDirectory)) zipName = ""
                                    if (TextUtils.isEmpty(zipName)) LOG_ZIP_DIR
                                    checkFile(LOG_ZIP_DIR, zipName)
                                        ?.let { Observable.just(it) }
                                        ?: Observable.error<File>(
                                            NullPointerException(StringBuilder("Create zip_file ").append(
                                                LOG_ZIP_DIR
                                            ).append(" failed").toString())
                                        )
                                }
                            }
                            .map { zipFile ->
                                Log.i(
                                    DEFAULT_TAG,
                                    StringBuilder("==> start Zip File:").append(zipFile.name).append(" time:")
                                        .append(zipFile.lastModified()).append(" ").toString()
                                )
                                val buffer = ByteArray(1024)
                                // The walk is scanned again here, so files are judged afresh.
                                // Entries use the bare file name, so two matching files with the
                                // same name in different subfolders make putNextEntry throw, which
                                // ends in onError.
                                ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { out ->
                                    drop(1)
                                        .filter {
                                            it.isFile && it.extension != "zip" && it.lastModified() in startTime..endTime
                                        }
                                        .forEach { file ->
                                            Log.i(
                                                DEFAULT_TAG,
                                                "==> It s in zip processor:".plus(file.name).plus(" time:")
                                                    .plus(file.lastModified())
                                            )
                                            FileInputStream(file).use {
                                                BufferedInputStream(it).use { origin ->
                                                    val entry = ZipEntry(file.name)
                                                    out.putNextEntry(entry)
                                                    var count: Int
                                                    while (origin.read(buffer).also { count = it } != -1) {
                                                        out.write(buffer, 0, count)
                                                    }
                                                }
                                            }
                                        }
                                }
                                zipFile
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer<File> {
                                // A missing archive is reported to onError as a
                                // FileNotFoundException.
                                if (it.exists() && it.isFile) {
                                    fileCallBack.accept(it)
                                } else {
                                    onError.accept(FileNotFoundException("File:${it.name} can not found"))
                                }
                            }, Consumer<Throwable> {
                                Log.e(DEFAULT_TAG, "It s in zip File Error", it)
                                it.printStackTrace()
                                onError.accept(it)
                            }))
                }
            }
        } ?: onError.accept(Exception(FILE_IO_EXCEPTION))
    }

    private fun printLog(logType: Int, tag: String, log: String?, thr: Throwable?, codeLine: String) {
        // Only logcat output is gated here; innerLog still calls writeIntoFile.
        if (PropertyUtils.isProduct && !forcePrint) return
        mutableLineLog(logType, tag, log, thr, codeLine)
    }

    private fun innerLogger(logType: Int, tag: String, log: String?, thr: Throwable?, codeLine: String) {
        // With a code line, the message becomes '=>Cls.File.kt:9<= text', and a null message gives
        // just the code line and a space. With no code line, the message is passed unchanged.
        _Logger(
            logType, tag, codeLine.takeIf { it.isNotEmpty() }
                ?.let { StringBuilder().append(codeLine).append(" ").append(log ?: "").toString() }
                ?: (log),
            thr
        )
    }

    private fun mutableLineLog(logType: Int, tag: String, message: String?, thr: Throwable?, codeLine: String) {
        // A null or empty message makes one call that carries only the throwable. Longer messages
        // are split on UTF-8 bytes: end steps back while bytes[end] is a continuation byte
        // (10xxxxxx), so no character is cut, and end > start + 1 keeps each chunk non-empty.
        message?.takeIf(String::isNotEmpty)
            ?.also {
                it.toByteArray(Charsets.UTF_8).also { bytes ->
                    if (bytes.size > CHUNK_SIZE) {
                        var start = 0
                        while (start < bytes.size) {
                            var end = minOf(start + CHUNK_SIZE, bytes.size)
                            // e.g. 2000 three-byte CJK characters make 6000 bytes. Byte 4000 is a
                            // continuation byte and byte 3999 starts a character, so the chunks
                            // are 3999 and 2001 bytes, or 1333 and 667 characters.
                            while (end < bytes.size && end > start + 1 && (bytes[end].toInt() and 0xC0) == 0x80) end--
                            innerLogger(logType, tag, String(bytes, start, end - start, Charsets.UTF_8), null, codeLine)
                            start = end
                        }
                        // The throwable goes out once, after the last chunk, as its own call, so
                        // its stack trace is not repeated for each chunk.
                        thr?.let {
                            innerLogger(logType, tag, null, thr, codeLine)
                        }
                    } else {
                        innerLogger(logType, tag, message, thr, codeLine)
                    }
                }
            }
            ?: innerLogger(logType, tag, null, thr, codeLine)
    }


    private fun _Logger(logType: Int, tag: String, log: String?, thr: Throwable?) {
        // Values 2 to 6 are VERBOSE, DEBUG, INFO, WARN and ERROR; any other type prints nothing.
        when (logType) {
            6 -> thr?.let {
                Log.e(
                    tag, log,
                    it
                )
            } ?: Log.e(tag, log)
            5 -> thr?.let { Log.w(tag, log, it) } ?: Log.w(tag, log)
            4 -> thr?.let {
                Log.i(
                    tag, log,
                    it
                )
            } ?: Log.i(tag, log)
            3 -> thr?.let { Log.d(tag, log, it) } ?: Log.d(tag, log)
            2 -> thr?.let { Log.v(tag, log, it) } ?: Log.v(tag, log)
        }
    }

    /**
     * Replaces all four settings at once. logLevel only sets the file threshold, while logcat
     * printing depends on PropertyUtils.isProduct and forcePrint.
     */
    fun changeLoggerOptions(options: LoggerOptions) {
        warningLevel = options.logLevel
        isLogNeedToFile = options.logNeedToFile
        isLineNumShow = options.isLineNumShow
        forcePrint = options.forcePrint
    }


    /**
     * Product builds look up the code line even when isLineNumShow is false. The same string feeds
     * both logcat and the file line, and printing happens before writing.
     */
    internal fun innerLog(logType: Int, tag: String?, log: String?, thr: Throwable?) {
        (if (PropertyUtils.isProduct || isLineNumShow) tryGetCodeLine() else "")
            .also { printLog(logType, tag ?: DEFAULT_TAG, log, thr, it) }
            .let { writeIntoFile(logType, tag ?: DEFAULT_TAG, log, thr, it) }
    }


}
