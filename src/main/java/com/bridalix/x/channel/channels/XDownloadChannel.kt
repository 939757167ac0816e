/*
 * Handles the Flutter "download" channel's "multiTypeDownload" call by fetching a batch of files
 * or posters and saving them to the device album. After storage permission is granted, each params
 * entry starts one asynchronous job: a URL download (types 0–2), a product poster (type 3) or an
 * activity poster (type 4). Every job's success or failure callback goes through setTotal, which
 * shares the counter, the progress dialog and pathsByIndex under one lock. When the last job
 * reports, the saved paths are inserted into the album one at a time, the dialog is dismissed and
 * the Flutter result is answered.
 */
package com.bridalix.x.channel.channels

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.arch.download.protocol.MxDownloadCallback
import com.bridalix.arch.download.protocol.MxDownloadServiceRouter
import com.bridalix.arch.download.protocol.MxInsertAlbumsCallback
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.StringUtils
import com.bridalix.flutter.runtime.protocol.IChannel
import com.bridalix.flutter.runtime.protocol.IMXFrameLayout
import com.bridalix.flutter.runtime.protocol.channel.MXMethodChannelResult
import com.bridalix.x.channel.channels.track.XShareEventTracking
import com.bridalix.x.channel.listener.PermissionListener
import com.bridalix.x.forward.protocol.ForwardServiceRouter
import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.option.activity.XActivityPathOption
import com.bridalix.x.forward.protocol.option.product.XProductPathOption
import com.bridalix.x.forward.protocol.result.activity.XActivityPathResult
import com.bridalix.x.forward.protocol.result.product.XProductPathResult
import com.bridalix.x.widget.dialog.XDownloadProgressDialog
import com.ysbing.ypermission.PermissionManager
import io.flutter.plugin.common.MethodCall
import java.util.concurrent.atomic.AtomicInteger

class XDownloadChannel : IChannel {
    /**
     * Number of entries in the current batch; set before any job starts, so setTotal can tell when
     * the last callback has arrived.
     */
    private var total = 0
    /**
     * Monitor that serialises setTotal, since download and forward callbacks may report from
     * different threads.
     */
    private var lock = Any()
    /**
     * Count of jobs that have reported, success or failure; replaced with a fresh zero counter for
     * each batch.
     */
    private var finishedCount: AtomicInteger? = null
    /**
     * Dialog for the running batch; setTotal advances it and dismisses it when the batch ends.
     */
    private var progressDialog: XDownloadProgressDialog? = null
    /**
     * Result path of each job keyed by its index in params; an empty string marks a failed job.
     */
    private val pathsByIndex: MutableMap<Int, String?> = LinkedHashMap()


    /**
     * Name Flutter uses to route calls to this handler.
     */
    override fun getChannelName(): String =
        "download"

    /**
     * Left empty because nothing in this handler starts an activity for a result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * 描述：多类型下载
     */


    override fun handleMethodCall(call: MethodCall, result: MXMethodChannelResult) {

        // Any method other than "multiTypeDownload" is answered with notImplemented.
        when (call.method) {
            "multiTypeDownload" -> {
                // Activity that hosts the permission request and the settings prompt.
                val activity: Activity = FlutterBoost.instance().currentActivity()
                // Holds the whole batch flow; it runs only from the permission grant callback
                // below, and does nothing when hasPermission is false.
                val permissionListener: PermissionListener = object : PermissionListener {
                    override fun onPermissionResult(hasPermission: Boolean) {
                        if (hasPermission) {
                            LoggerUtil.i(mTag, "onMultiTypeDownload")
                            //先清空
                            pathsByIndex.clear()
                            // Expects a list of maps, one per file; a missing key is handled like
                            // an empty list.
                            val params = if (call.hasArgument("params")) call.argument<List<Map<String, Any>>>(
                                "params"
                            ) else null
                            // With nothing to fetch, Flutter is answered at once and no dialog is
                            // shown.
                            if (params == null || params.isEmpty()) {
                                result.success("success")
                                return
                            }
                            val currentActivity = FlutterBoost.instance().currentActivity()
                            // The top container is needed only by the poster types, which draw
                            // into its frame layout.
                            val frameLayout = FlutterBoost.instance().topContainer
                            progressDialog =
                                XDownloadProgressDialog(currentActivity, object : XDownloadProgressDialog.PosterComposeCallBack {
                                    // Cancelling the dialog cancels every running download.
                                    override fun onCancel() {
                                        MxDownloadServiceRouter.getService().cancelAll()//取消下载任务
                                    }
                                })
                            // total and finishedCount must be set before the first job starts,
                            // because a callback may reach setTotal straight away.
                            total = params.size
                            finishedCount = AtomicInteger(0)
                            progressDialog?.let {
                                it.show()
                                // Shows 0 of total before any job has reported.
                                it.updateProgress(0 ,total)
                            }

                            // The loop only starts jobs; results arrive later through callbacks
                            // that keep their own index, so the order of completion does not
                            // matter.
                            for (index in params.indices) {
                                val map = params[index]
                                // A missing "type" is treated as 0, a plain URL download.
                                var type: Any? = map["type"]
                                if (type == null) {
                                    type = 0
                                }
                                // Types 0, 1 and 2 take the same path; they differ only on the
                                // Flutter side.
                                if (type == 0 || type == 1 || type == 2) {
                                    // A missing url becomes an empty string and is still passed to
                                    // the download service.
                                    var url = map["url"]?.toString() ?: ""
                                    LoggerUtil.i(
                                        mTag,
                                        "downloadByUrl, url=$url"
                                    )

                                    MxDownloadServiceRouter.getService().downloadFile(
                                        currentActivity, url, false,false,
                                        object : MxDownloadCallback {
                                            // Progress per file is not shown; the dialog counts
                                            // whole jobs.
                                            override fun onProgress(filePath: String, currentBytes: Int, totalBytes: Int) {
                                            }

                                            override fun onDownloadComplete(filePath: String, currentBytes: Int, totalBytes: Int) {
                                                super.onDownloadComplete(filePath, currentBytes, totalBytes)
                                                // Records the downloaded file path under this
                                                // entry's index.
                                                setTotal(this@XDownloadChannel, currentActivity, result, filePath, index)
                                            }

                                            override fun onError(filePath: String, e: Throwable) {
                                                super.onError(filePath, e)
                                                LoggerUtil.i(
                                                    mTag,
                                                    "downloadByUrl, failed! url=$url"
                                                )
                                                // A failed download still counts toward the total,
                                                // with an empty path so the album step skips it.
                                                setTotal(this@XDownloadChannel, currentActivity, result, "", index)
                                            }

                                            override fun onDownloadStart(filePath: String, currentBytes: Int, totalBytes: Int) {
                                            }

                                        })
                                    // Skips the checks for other types below.
                                    continue
                                }

                                // Type 3 asks the forward service to compose a product poster.
                                if (type == 3) {
                                    val productId = map["productId"]?.toString() ?: ""
                                    val liveNo = map["liveNo"]?.toString() ?: ""

                                    // Stays -1 when liveStatus is absent, which liveStatusToText
                                    // turns into an empty label.
                                    var liveStatus = -1
                                    map["liveStatus"]?.toString()?.let {
                                        // Parsed through Double so a value such as "20.0" gives 20
                                        // as well as "20" does.
                                        liveStatus = it.toDouble().toInt()
                                    }
                                    val materialId = map["materialId"]?.toString() ?: ""
                                    val materialMessageId = map["materialMessageId"]?.toString() ?: ""

                                    // The poster is composed inside the top container's frame
                                    // layout.
                                    if (frameLayout is IMXFrameLayout) {
                                        val containerLayout = frameLayout.getFrameLayout()
                                        val liveStatusText = liveStatusToText(liveStatus)
                                        LoggerUtil.i(
                                            mTag,
                                            "downloadByProductId, productId=$productId" +
                                                    ",liveNo=$liveNo,materialId=$materialId"
                                        )
                                        // Despite its name this is the request options object for
                                        // the product poster.
                                        val callback = XProductPathOption()
                                        callback.isShowError = false
                                        callback.frameLayout = containerLayout
                                        callback.productId = productId
                                        callback.liveNo = liveNo
                                        callback.liveStatus = liveStatusText
                                        callback.materialId = materialId
                                        callback.materialMessageId = materialMessageId
                                        // Result arrives asynchronously in onSuccess or onError,
                                        // each of which reports to setTotal.
                                        ForwardServiceRouter.getService().getProductPath(
                                            currentActivity, callback,
                                            object : OnForwardListener<XProductPathResult> {
                                                override fun onSuccess(what: Int, pathResult: XProductPathResult) {
                                                    LoggerUtil.i(
                                                        mTag,
                                                        "downloadByProductId, path=" + pathResult.posterPath
                                                    )
                                                    // The composed poster's path goes into the batch
                                                    // under this entry's index.
                                                    setTotal(
                                                        this@XDownloadChannel,
                                                        currentActivity,
                                                        result,
                                                        pathResult.posterPath,
                                                        index
                                                    )
                                                    // Reports the share for this entry using the poster
                                                    // result and the original params map.
                                                    XShareEventTracking.trackShare(
                                                        currentActivity,
                                                        pathResult,
                                                        map
                                                    )
                                                }

                                                override fun onError(throwable: Throwable, extra: Any?) {
                                                    super.onError(throwable, extra)
                                                    LoggerUtil.i(
                                                        mTag,
                                                        "downloadByProductId, failed! url=$throwable"
                                                    )
                                                    // A failed poster still finishes its slot, with an
                                                    // empty path.
                                                    setTotal(this@XDownloadChannel, currentActivity, result, "", index)
                                                }


                                            }
                                        )
                                    } else {
                                        setTotal(this@XDownloadChannel, currentActivity, result, "", index)
                                    }
                                    // Skips the type 4 check.
                                    continue
                                }

                                //活动海报
                                if (type == 4) {
                                    // Same fields as type 3 except that an activityId replaces the
                                    // productId.
                                    val activityId = map["activityId"]?.toString() ?: ""
                                    val liveNo = map["liveNo"]?.toString() ?: ""

                                    var liveStatus = -1
                                    map["liveStatus"]?.toString()?.let {
                                        liveStatus = it.toDouble().toInt()
                                    }
                                    val materialId = map["materialId"]?.toString() ?: ""
                                    val materialMessageId = map["materialMessageId"]?.toString() ?: ""

                                    // The poster is composed inside the top container's frame
                                    // layout.
                                    if (frameLayout is IMXFrameLayout) {
                                        val containerLayout = frameLayout.getFrameLayout()
                                        val liveStatusText = liveStatusToText(liveStatus)
                                        LoggerUtil.i(
                                            mTag,
                                            "downloadByActivityId, activityId=$activityId,liveNo=$liveNo"
                                        )
                                        val callback = XActivityPathOption()
                                        callback.isShowError = false
                                        callback.frameLayout = containerLayout
                                        callback.activityId = activityId
                                        callback.liveNo = liveNo
                                        callback.liveStatus = liveStatusText
                                        callback.materialId = materialId
                                        callback.materialMessageId = materialMessageId
                                        // Result arrives asynchronously in onSuccess or onError,
                                        // each of which reports to setTotal.
                                        ForwardServiceRouter.getService().getActivityPath(
                                            currentActivity, callback,
                                            object : OnForwardListener<XActivityPathResult> {
                                                override fun onSuccess(what: Int, pathResult: XActivityPathResult) {
                                                    LoggerUtil.i(
                                                        mTag,
                                                        "downloadByActivityId, path=" + pathResult.posterPath
                                                    )
                                                    setTotal(
                                                        this@XDownloadChannel,
                                                        currentActivity,
                                                        result,
                                                        pathResult.posterPath,
                                                        index
                                                    )
                                                    // Reports the share for this entry using the poster
                                                    // result and the original params map.
                                                    XShareEventTracking.trackShare(
                                                        currentActivity,
                                                        pathResult,
                                                        map
                                                    )
                                                }

                                                override fun onError(throwable: Throwable, extra: Any?) {
                                                    super.onError(throwable, extra)
                                                    LoggerUtil.i(
                                                        mTag,
                                                        "downloadByActivityId, path=$throwable"
                                                    )

                                                    // A failed poster still finishes its slot, with an
                                                    // empty path.
                                                    setTotal(this@XDownloadChannel, currentActivity, result, "", index)
                                                }

                                            }
                                        )
                                    } else {
                                        setTotal(this@XDownloadChannel, currentActivity, result, "", index)
                                    }
                                    continue
                                }
                                // Any other type starts no job, so its slot finishes at once with
                                // an empty path.
                                setTotal(this@XDownloadChannel, currentActivity, result, "", index)
                            }
                        }
                    }
                }

                // The same array is passed twice to the permission call.
                val permisssionList =
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                PermissionManager.requestPermission(
                    activity,
                    activity.fragmentManager,
                    permisssionList,
                    permisssionList,
                    object : PermissionManager.PermissionsListener() {
                        // Starts the batch flow with hasPermission true.
                        override fun onPermissionGranted() {
                            permissionListener.onPermissionResult(true)
                        }

                        // Answers Flutter and shows a dialog asking the user to enable the
                        // permission by hand.
                        override fun onPermissionDenied(array: List<PermissionManager.NoPermission?>?) {
                            super.onPermissionDenied(array)
                            result.success("success")
                            val builder = AlertDialog.Builder(activity)
                            // trimIndent drops the blank first and last lines and the shared
                            // indent, so only the word itself is appended to the title.
                            val msg = "运行时必要权限,拜托客官打开" +
                                    (if (StringUtils.isEmpty("存储")) "" else "\n     存储\n     ".trimIndent())
                            builder.setTitle(msg)
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定") { _, _ ->
                                    // 打开应用设置页以便手动授权
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    // A "package" URI with this app's package name opens its own
                                    // details page in system settings.
                                    intent.data = Uri.fromParts("package", activity.packageName, null)
                                    activity.startActivity(intent)
                                }
                                .show()
                        }
                    })
            }
            else -> {
                // Tells Flutter this channel has no handler for the method.
                result.notImplemented()
            }
        }

    }

    /**
     * Maps a numeric live status to the label sent with a poster request: null or below 1 gives
     * "", 10 gives "预告", 20 gives "直播中", and any other value of 1 or more gives "回放"; for example
     * 15 gives "回放".
     */
    private fun liveStatusToText(liveStatus: Int?): String {
        if (liveStatus == null || liveStatus < 1) {
            return ""
        }
        return when (liveStatus) {
            10 -> "预告"
            20 -> "直播中"
            else -> "回放"
        }

    }

    /**
     * 描述：批量插入影集
     */
    private fun insertToAlbums(
        activity: Activity,
        index: Int, pathsByIndex: Map<Int, String?>
    ) {
        // Entries with an empty or missing path, such as failed jobs, are skipped, and the walk
        // moves on to the next lower index.
        if (!TextUtils.isEmpty(pathsByIndex[index])) {
            // The next insert starts only from this callback, so inserts run one after another,
            // from the highest index down to 0.
            MxDownloadServiceRouter.getService().insertToAlbums(activity, pathsByIndex[index]!!, false,
                object : MxInsertAlbumsCallback {
                    override fun onInsertResult(result: Boolean) {
                        // The walk stops after index 0 has been handled, whatever the insert
                        // result was.
                        if (index > 0) {
                            insertToAlbums(activity, index - 1, pathsByIndex)
                        }
                    }
                }
            )
        } else {
            if (index > 0) {
                insertToAlbums(activity, index - 1, pathsByIndex)
            }
        }
    }

    companion object {
        /**
         * Tag for every log line from this channel.
         */
        private const val mTag = "XDownloadChannel"

        /**
         * Handles the finish of one job and, when it is the last of the batch, runs the album
         * insert and answers Flutter. Example: with total 3 and jobs finishing in the order 2, 0,
         * 1, the counts are 1, 2 and 3, and only the third call does the final step.
         */
        private fun setTotal(
            xDownloadChannel: XDownloadChannel,
            activity: Activity,
            result: MXMethodChannelResult,
            path: String?,
            index: Int
        ) {
            // Holds the lock across the count, the map write and the final check, so only one call
            // can see finishNum equal to total.
            synchronized(xDownloadChannel.lock) {
                // Gives 0 if no counter has been set.
                val finishNum = xDownloadChannel.finishedCount?.addAndGet(1) ?: 0

                // Both numbers go to the dialog, which shows how many jobs have reported out of
                // the batch size.
                xDownloadChannel.progressDialog?.updateProgress(finishNum,xDownloadChannel.total)

                LoggerUtil.i(mTag, "setTotal, total=${finishNum}/${xDownloadChannel.total}")

                // Stored before the total check, so the last job's own path is included in the
                // album step.
                xDownloadChannel.pathsByIndex[index] = path

                //下载完成
                if (finishNum == xDownloadChannel.total) {
                    // This is the shared map, not a copy.
                    val pathsByIndex = xDownloadChannel.pathsByIndex
                    if (pathsByIndex.isNotEmpty()) {
                        // Lookups are by key, so this order does not affect which paths are
                        // inserted.
                        val sorted = pathsByIndex.entries.sortedByDescending { it.key }
                        // Keys stay the params indices, 0 to total - 1 when every job has
                        // reported.
                        val sortedByKey = sorted.associate { it.toPair() }
                        if (sortedByKey.isNotEmpty()) {
                            // Starts at size - 1 and walks down to 0, inserting one path at a
                            // time.
                            xDownloadChannel.insertToAlbums(
                                activity,
                                sortedByKey.size - 1,
                                sortedByKey
                            )
                        }
                    }

                    // The dialog is dismissed on the UI thread, since this callback may run on
                    // another thread.
                    try {
                        activity.runOnUiThread { xDownloadChannel.progressDialog?.dismiss() }
                    } catch (e: Exception) {
                        LoggerUtil.e(
                            mTag,
                            "setTotal, failed!", e)
                    }
                    // Flutter gets "success" once per batch, when the last job reports, even if
                    // some jobs failed, and the album inserts may still be running.
                    result.success("success")
                }
            }
        }
    }

}
