/*
 * Shows a non-dismissable or optionally cancelable full-screen dialog that downloads an APK with
 * FileDownloader, mirrors progress in a progress bar, a percentage label and an ongoing
 * notification, and then hands the file to the system package installer. The version bean passed
 * to the constructor is copied into the download fields in onCreate, which also builds the
 * notification and starts the download. Listener callbacks update the views and notification,
 * failures switch the retry button between redownloading and opening the URL in a browser, and
 * completion schedules startInstall. dismiss pauses the running task and removes the notification
 * that every step shares by notificationId.
 */
package com.bridalix.arch.upgrade.dialog

import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.bridalix.arch.upgrade.MXUpgradeHelper
import com.bridalix.arch.upgrade.R
import com.bridalix.arch.upgrade.ResultCallback
import com.bridalix.arch.upgrade.entity.VersionUpdateResult
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.LoggerUtil

import java.io.File

/**
 * Dialog that owns one download task at a time, created in startDownload and paused in dismiss.
 */
class XUpgradeProgressDialog : Dialog {

    /**
     * These download fields stay null until onCreate copies them from versionUpdate; channelId
     * comes from DeviceUtils instead of the bean.
     */
    var downloadUrl: String? = null
    var versionCode: String? = null
    var appType: String? = null
    var channelName: String? = null
    var channelId: String? = null
    /**
     * When true the dialog cannot be cancelled with the back key; see the setCancelable call in
     * onCreate.
     */
    @JvmField var forceUpdate = false

    var titleView: TextView? = null
    var progressBar: ProgressBar? = null
    var retryButton: TextView? = null
    var errorMessageView: TextView? = null
    var progressTextView: TextView? = null

    /**
     * 下载重试次数
     */
    var retryCount = 0

    /**
     * apk文件
     */
    var apkFile: File? = null


    /**
     * 通知对象
     */
    var notificationBuilder: NotificationCompat.Builder? = null

    /**
     * 下载任务
     */
    var downloadTask: BaseDownloadTask? = null

    /**
     * Assigned only inside the upgradeEnabled branch of onCreate, and every use is null-safe, so
     * without that flag no notification is posted, updated or cancelled.
     */
    var notificationManager: NotificationManagerCompat? = null

    /**
     * 日志Tag
     */
    val logTag = "MXUpgradeProgressDialog"

    var versionUpdate: VersionUpdateResult.VersionUpdateBean? = null
    var callback: ResultCallback? = null
    /**
     * One id is used for the initial notify, each progress update, and the cancels in completed
     * and dismiss, so all of them replace or remove the same notification.
     */
    val notificationId = 0x400

    /**
     * Keeps the bean and callback only; nothing is read from them until onCreate runs.
     */
    constructor(context: Context, versionUpdateBean: VersionUpdateResult.VersionUpdateBean?, callback: ResultCallback?): super(context,R.style.DialogFullScreen){
        this.versionUpdate = versionUpdateBean
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upgrade_progress_dialog)
        // This cancelable setting is provisional and is replaced further down once forceUpdate is
        // known.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        versionUpdate?.let {
            downloadUrl = it.url
            versionCode = it.defaultUrl
            appType = it.appId
            channelName = it.appName
            channelId = DeviceUtils.channel
            forceUpdate = it.isForceUpgrade
        }
        // Gives the notification channel a non-empty id when DeviceUtils supplies none, since
        // channelId is used below as both the builder channel and the created channel.
        if(TextUtils.isEmpty(channelId)){
            channelId = "1000"
        }
        //标题
        titleView = findViewById(R.id.upgrade_progress_dialog_title)
        titleView?.text = "正在下载中……"
        //错误信息
        errorMessageView = findViewById(R.id.upgrade_progress_error_message)
        progressBar = findViewById(R.id.upgrade_progress_progressbar)

        // Builds the progress drawable in code: a grey rounded background plus a red rounded layer
        // wrapped in a ClipDrawable that reveals from the left in proportion to its level.
        val shapeBackgroud = GradientDrawable().apply {
            cornerRadius = 15f
            setColor(Color.parseColor("#808080"))
        }
        val process = GradientDrawable().apply {
            cornerRadius = 15f
            setColor(Color.parseColor("#ff3037"))
        }
        val clipedProcess = ClipDrawable(process, Gravity.LEFT, ClipDrawable.HORIZONTAL)
        val progressLayers = LayerDrawable(arrayOf<Drawable>(shapeBackgroud, clipedProcess))
        // ProgressBar looks up its layers by these two ids, so without them the clip layer would
        // not follow the progress value.
        progressLayers.setId(0, android.R.id.background)
        progressLayers.setId(1, android.R.id.progress)
        progressBar?.progressDrawable = progressLayers
        progressTextView = findViewById(R.id.upgrade_progress_textview)
        retryButton = findViewById(R.id.upgrade_progress_btn_retry)
        // Back-key cancel is allowed only for optional upgrades; touching outside never cancels.
        setCancelable(forceUpdate.not())
        setCanceledOnTouchOutside(false)
        //初始化Notifocation Builder
        if (MXUpgradeHelper.upgradeEnabled) {
            try {
                // Clears notifications from a manager left by an earlier pass through this block
                // before a new manager and builder are created.
                notificationManager?.cancelAll()
            }catch (e:Exception){
                Log.e(logTag,e.message!!)
            }
            try {
                notificationManager = NotificationManagerCompat.from(context)
                notificationBuilder = NotificationCompat.Builder(context, channelId!!)
                //修复android8.0Notification无法使用问题
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        //修复android8.0Notification无法使用问题
                        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        val mChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MIN)
                        notificationManager.createNotificationChannel(mChannel)
                        notificationBuilder?.setChannelId(channelId!!)
                    } catch (e: Exception) {
                        Log.e(logTag, e.message!!)
                    }
                }
                notificationBuilder?.setVibrate(null)
                notificationBuilder?.setSound(null)
                notificationBuilder?.setOngoing(true)
                notificationBuilder?.setDefaults(8)
                // The small icon depends on the type number that MXUpgradeHelper derives from
                // appType; values other than 1 and 2 leave the icon unset.
                if (1 == MXUpgradeHelper.getAppType(appType)) {
                    notificationBuilder?.setSmallIcon(R.mipmap.ak_icon)
                } else if (2 == MXUpgradeHelper.getAppType(appType)) {
                    notificationBuilder?.setSmallIcon(R.mipmap.ic_xapp_logo)
                }
                notificationBuilder?.setContentTitle("下载")?.setContentText("下载中……")?.setAutoCancel(true)
                val notification = notificationBuilder?.build()
                notificationManager?.notify(notificationId, notification!!)
            }catch (e:Exception){
                Log.e(logTag,e.message!!)
            }
        }
        // The download starts as soon as the dialog is created, with no user action.
        startDownload(downloadUrl)
    }

    /**
     * 开始下载
     */
    fun startDownload(url: String?) {
        LoggerUtil.debug(logTag, "downLoad ---> 当前下载的url：$url")
        retryButton!!.visibility = View.GONE
        titleView!!.text = "正在下载中……"
        // Files go into an AKDownload folder under the app-specific external files directory.
        val downLoadDir = context.getExternalFilesDir(null)?.toString() + File.separator + "/AKDownload"
        apkFile = File(downLoadDir, """downLoad_apk_${System.currentTimeMillis()}.apk""")
        val downloader = FileDownloader.getImpl()
                .create(url)
                .setPath(apkFile?.path)
                .setListener(object : FileDownloadListener() {
                    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                        LoggerUtil.debug(logTag, """pending ---> soFarBytes：$soFarBytes,totalBytes : $totalBytes""")
                    }

                    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                        // Multiplies in Long so large sizes cannot overflow Int: 30,000,000 of
                        // 60,000,000 bytes gives 3,000,000,000 / 60,000,000 = 50. An unknown or
                        // zero total reports 0.
                        val progress = if (totalBytes > 0) (soFarBytes.toLong() * 100 / totalBytes).toInt() else 0
                        LoggerUtil.debug(logTag, "progress ---> soFarBytes：$soFarBytes,totalBytes : $totalBytes,进度值：$progress")
                        //即时刷新，不判断时间
                        //获取条形百分比
                        progressBar!!.progress = progress
                        //获取显示百分比
                        progressTextView!!.text = "$progress%"
                        // At 100 the notification is left alone, because completed cancels it
                        // right after.
                        if (progress == 100) {
                            LoggerUtil.debug(logTag, "progress connected ---> 100")
                        } else {
                            notificationBuilder?.let {
                                it.setContentText("下载中……${progress}%")
                                        .setProgress(100, progress, false)
                                val progressNotification = it.build()
                                LoggerUtil.debug(logTag, "onProgress ---> notify")
                                notificationManager?.notify(notificationId, progressNotification)
                            }
                        }
                    }

                    override fun blockComplete(task: BaseDownloadTask) {
                        LoggerUtil.debug(logTag, "blockComplete ---> ")
                    }

                    // Also reached from error, so every failure raises the same counter. After the
                    // first and second failure the button restarts the download; from the third on
                    // it opens downloadUrl in a browser instead. The bar and label reset to zero
                    // either way.
                    override fun retry(task: BaseDownloadTask, ex: Throwable, retryingTimes: Int, soFarBytes: Int) {
                        LoggerUtil.debug(logTag, "retry ---> ")
                        retryCount++
                        errorMessageView!!.visibility = View.GONE
                        retryButton!!.visibility = View.VISIBLE
                        progressBar!!.progress = 0
                        progressTextView!!.text = "0%"
                        if (retryCount < 3) {
                            retryButton!!.text = "重新下载"
                            retryButton!!.setOnClickListener { startDownload(downloadUrl) }
                        } else {
                            retryButton!!.text = "前往浏览器下载"
                            retryButton!!.setOnClickListener {
                                // 交给浏览器下载
                                downloadUrl?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                            }
                        }
                        titleView!!.text = "下载失败，请重试"
                    }

                    override fun connected(task: BaseDownloadTask, etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
                        LoggerUtil.debug(logTag, "connected ---> ")
                    }

                    override fun completed(task: BaseDownloadTask) {
                        LoggerUtil.debug(logTag, "completed ---> ")
                        progressBar!!.progress = 100
                        progressTextView!!.text = "100%"
                        notificationBuilder?.setProgress(100, 100, false)
                        notificationManager?.cancel(notificationId)
                        // Waits 800 ms on the looper of the thread delivering this callback,
                        // letting the 100% state show before the installer opens.
                        Handler(Looper.myLooper()!!).postDelayed({ startInstall(this@XUpgradeProgressDialog, apkFile) }, 800)
                    }

                    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                        LoggerUtil.debug(logTag, "paused ---> ")
                    }

                    // Errors reuse the retry handling with zero counts, so the retry button and
                    // counter behave the same for both paths.
                    override fun error(task: BaseDownloadTask, e: Throwable) {
                        LoggerUtil.debug(logTag, "error ---> " + e.message)
                        retry(task, e, 0, 0)
                    }

                    override fun warn(task: BaseDownloadTask) {
                        LoggerUtil.debug(logTag, "warn ---> ")
                    }
                })
        downloadTask = downloader
        downloadTask?.start()
    }

    /**
     * Returns null when the download file is missing, which makes startInstall dismiss the dialog.
     * From Android 7.0 it shares the file through a FileProvider content URI with a read grant;
     * older versions use a plain file URI. NEW_TASK lets the intent start from the dialog's
     * context.
     */
    fun createInstallIntent(file: File?, context: Context): Intent? {
        LoggerUtil.debug(logTag, "--------installIntent : " + file?.exists())
        if (file == null || !file.exists()) {
            return null
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        var uri: Uri? = null
        // 第二个参数需与provider中的authorities一致
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val authority = context.packageName + ".upgrade.fileprovider"
            LoggerUtil.debug(logTag, "--------authority: $authority")
            uri = FileProvider.getUriForFile(context, authority, file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(file)
        }
        //添加安装包类型
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        return intent
    }


    /**
     * Also runs when startInstall finds no file, pausing the task and removing the shared
     * notification.
     */
    override fun dismiss() {
        super.dismiss()
        downloadTask?.pause()
        notificationManager?.cancel(notificationId)
    }


    /**
     * Sizes the window to full screen width and content height, centred, each time the dialog
     * starts.
     */
    override fun onStart() {
        super.onStart()
        val window = window!!
        val params = window.attributes
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun startInstall(dialog: XUpgradeProgressDialog, file: File?) {
            try {
                val intent = dialog.createInstallIntent(file, dialog.context)
                if (intent != null) {
                    dialog.context.startActivity(intent)
                } else {
                    dialog.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
