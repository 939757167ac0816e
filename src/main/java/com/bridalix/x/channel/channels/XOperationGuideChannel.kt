/*
 * Bridges a Flutter method channel to native guide dialogs for saving shared media, copying text
 * and copying links. For "mediaDownGuide" it asks for storage permission, shows a progress tips
 * dialog, and starts one job per requested item. Each job is either a URL download or a product or
 * activity poster lookup, and every job reports to setTotal. Once every job has reported, setTotal
 * writes the collected files to the album one at a time through insertToAlbums and answers
 * Flutter. The fields hold the per-request counters and the open dialogs, and each new guide call
 * clears them through dismissDialog before it begins.
 */
package com.bridalix.x.channel.channels

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.arch.dialog.listener.TipsOptionListener
import com.bridalix.arch.dialog.sharetips.MXShareTipsDialog
import com.bridalix.arch.dialog.sharetips.body.SaveMediaAndCopyTextParams
import com.bridalix.arch.dialog.sharetips.body.SaveMediaParams
import com.bridalix.arch.download.protocol.MxDownloadCallback
import com.bridalix.arch.download.protocol.MxDownloadServiceRouter
import com.bridalix.arch.download.protocol.MxInsertAlbumsCallback
import com.bridalix.arch.share.protocol.ShareServiceRouter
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
import com.bridalix.x.home.protocol.HomeServiceRouter
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import com.ysbing.ypermission.PermissionManager
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.atomic.AtomicInteger

/**
 * One instance serves all three guide methods, so its fields describe only the most recent
 * request. Because "mediaDownGuide" resets the counters and clears pathsByIndex, two overlapping
 * media requests would share one count.
 */
class XOperationGuideChannel: IChannel {

    /**
     * Holds the tips dialog of the current request. dismissDialog closes it and setTotal pushes
     * progress into it, so it must be assigned before any job can complete.
     */
    private var shareTipsDialog: MXShareTipsDialog? = null
    /**
     * Holds the guide dialog returned by HomeServiceRouter so dismissDialog can close it when the
     * next guide call arrives.
     */
    private var dialog: Dialog? = null
    /**
     * Monitor used by setTotal so that completion callbacks from different downloads or lookups
     * update the count and pathsByIndex one at a time.
     */
    private val lock = Any()
    /**
     * Number of items in the current media request. setTotal compares the running count against it
     * to detect the last completion.
     */
    private var total = 0
    /**
     * Completion counter, recreated at zero for each media request. While it is null, setTotal
     * treats the count as 0.
     */
    private var downloadCount: AtomicInteger? = null
    /**
     * Maps each item's position in the request list to its saved file path. A failed item is
     * stored as an empty string so its slot is still counted.
     */
    private val pathsByIndex = mutableMapOf<Int, String?>()
    /**
     * Result of the media request whose completions setTotal currently counts.
     */
    private var mediaResult: MXMethodChannelResult? = null

    companion object {
        private const val TAG = "XOperationGuideChannel"
    }

    /**
     * Flutter must open its MethodChannel under exactly this name for calls to reach this class.
     */
    override fun getChannelName(): String {
        return "operationGuide"
    }

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        super.handleCall(call, result)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Dispatches on the method name. Any name other than the three guides is answered with
     * notImplemented.
     */
    override fun handleMethodCall(call: MethodCall, result: MXMethodChannelResult) {
        when (call.method) {
            "mediaDownGuide" -> {
                // This activity is used for the permission request and its dialogs. The grant path
                // fetches the current activity again, inside run.
                val activity = FlutterBoost.instance().currentActivity()
                val permissionListener = object : PermissionListener {
                    override fun onPermissionResult(hasPermission: Boolean) {
                        // The work is wrapped in run so that return@run can leave early on empty
                        // input without returning from onPermissionResult.
                        if (hasPermission) run {
                            // Cancels downloads and closes dialogs left over from an earlier guide
                            // call before new ones start.
                            dismissDialog()
                            LoggerUtil.i(TAG, "onMultiTypeDownload")
                            LoggerUtil.i(TAG, "onMultiTypeDownload")
                            try {
                                //清除上一次的
                                synchronized(lock) {
                                    mediaResult = result
                                    pathsByIndex.clear()
                                }

                                // params is a list of item maps. type selects the dialog variant
                                // and defaults to 0 when it is absent or null.
                                val params = if (call.hasArgument("params")) call.argument<List<Map<String, Any>>>("params") else null
                                val type = if (call.hasArgument("type")) call.argument<Int>("type") ?: 0 else 0
                                // With no items there is nothing to count, so Flutter is answered
                                // at once and no dialog is shown.
                                if (params.isNullOrEmpty()) {
                                    result.success("success")
                                    return@run
                                }
                                val activity = FlutterBoost.instance().currentActivity()
                                val container = FlutterBoost.instance().topContainer
                                // Setting total and a fresh zero counter before any download
                                // starts ensures the first setTotal call already compares against
                                // this request's size.
                                this@XOperationGuideChannel.total = params.size
                                downloadCount = AtomicInteger(0)
                                shareTipsDialog = MXShareTipsDialog.create(activity)
                                // Typed as Any because its class depends on type. The cast at the
                                // show call uses the same type check, so it always matches the
                                // object built here.
                                val shareTipsParams: Any
                                if (type == 1) {
                                    shareTipsParams = SaveMediaAndCopyTextParams(this@XOperationGuideChannel.total)
                                    // The dialog is put into loading state only when the settings
                                    // service reports no save-media-and-copy-text guide.
                                    if (!XAppSettingsRouter.getAppSettings().hasSaveMediaAndCopyTextGuide())
                                        shareTipsDialog?.isLoading = true
                                } else {
                                    shareTipsParams = SaveMediaParams(this@XOperationGuideChannel.total)
                                    if (!XAppSettingsRouter.getAppSettings().hasSaveMediaGuide())
                                        shareTipsDialog?.isLoading = true
                                }
                                LoggerUtil.i(TAG, "mCount--->" + total)
                                // Option 1 cancels every download task, option 2 opens the
                                // matching guide dialog when settings report one, and option 3
                                // opens the share panel with null arguments. Every option is then
                                // sent back to Flutter, and the dialog is dismissed only while the
                                // activity is neither destroyed nor finishing.
                                shareTipsDialog?.optionListener = object : TipsOptionListener {
                                    override fun onTipsOptionSelected(option: Int, tipsDialog: MXShareTipsDialog) {
                                        LoggerUtil.i(TAG, "option---->$option")
                                        try {
                                            when (option) {
                                                1 -> MxDownloadServiceRouter.getService().cancelAll()

                                                2 -> {
                                                    if (type == 1) {
                                                        if (XAppSettingsRouter.getAppSettings().hasSaveMediaAndCopyTextGuide()) {
                                                            dialog = HomeServiceRouter.getService().showSaveMediaAndCopyTextGuide(activity)
                                                        }
                                                    } else {
                                                        if (XAppSettingsRouter.getAppSettings().hasSaveMediaGuide()) {
                                                            dialog = HomeServiceRouter.getService().showSaveMediaGuide(activity)
                                                        }
                                                    }
                                                }

                                                3 -> ShareServiceRouter.getShareService().shareText(activity, null, null)
                                            }
                                            result.success(option)
                                            if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                                                tipsDialog.dismiss()
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            LoggerUtil.e(TAG, "onMultiTypeDownload${Unit}")
                                        }
                                    }
                                }
                                if (type == 1) {
                                    shareTipsDialog?.showSaveMediaAndCopyTextTips(shareTipsParams as SaveMediaAndCopyTextParams)
                                } else {
                                    shareTipsDialog?.showSaveMediaTips(shareTipsParams as SaveMediaParams)
                                }
                                // Each item keeps its list index, which becomes its key in
                                // pathsByIndex, so album order follows request order rather than
                                // the order in which items finish.
                                params.forEachIndexed { index, item ->
                                    var itemType = item["type"]
                                    // A missing "type" key is read as 0, which means a plain URL
                                    // download.
                                    itemType = if (itemType == null) 0 else itemType
                                    when (itemType) {
                                        // Types 0, 1 and 2 are handled alike: the item's "url" is
                                        // downloaded, and a missing url becomes an empty string.
                                        0, 1, 2 -> {
                                            val url = item["url"]?.toString() ?: ""
                                            LoggerUtil.i(TAG, "downloadByUrl, url=$url")
                                            MxDownloadServiceRouter.getService().downloadFile(activity, url, false, false,
                                                object : MxDownloadCallback {
                                                    // On success the downloaded file path is recorded
                                                    // under this item's index and counted toward total.
                                                    override fun onDownloadComplete(filePath: String, currentBytes: Int, totalBytes: Int) {
                                                        super.onDownloadComplete(filePath, currentBytes, totalBytes)
                                                        setTotal(activity, result, filePath, index)
                                                    }

                                                    override fun onMultipleComplete(list: List<String>) {
                                                        super.onMultipleComplete(list)
                                                    }

                                                    override fun onProgress(filePath: String, currentBytes: Int, totalBytes: Int) {

                                                    }

                                                    override fun onDownloadStart(filePath: String, currentBytes: Int, totalBytes: Int) {
                                                        super.onDownloadStart(filePath, currentBytes, totalBytes)
                                                    }

                                                    // A failed download is still counted, with an empty
                                                    // path, so the count can reach total. insertToAlbums
                                                    // then skips that slot.
                                                    override fun onError(filePath: String, e: Throwable) {
                                                        super.onError(filePath, e)
                                                        LoggerUtil.i(TAG, "downloadByUrl, failed! url=$url")
                                                        setTotal(activity, result, "", index)
                                                    }

                                                    fun onFinish() {

                                                    }

                                                })
                                        }

                                        // Type 3 resolves a product poster through
                                        // ForwardServiceRouter. The lookup runs only when the
                                        // container implements IMXFrameLayout; otherwise the
                                        // item is counted as failed with an empty path.
                                        3 -> {
                                            val productId = item["productId"]?.toString() ?: ""
                                            val liveNo = item["liveNo"]?.toString() ?: ""
                                            val materialId = item["materialId"]?.toString() ?: ""
                                            if (container is IMXFrameLayout) {
                                                downloadByProductId(activity, container.getFrameLayout(), productId, liveNo, materialId, result, index, item)
                                            } else {
                                                setTotal(activity, result, "", index)
                                            }
                                        }

                                        // Type 4 does the same for an activity poster, keyed by
                                        // activityId and liveNo.
                                        4 -> {
                                            val activityId = item["activityId"]?.toString() ?: ""
                                            val liveNo = item["liveNo"]?.toString() ?: ""
                                            if (container is IMXFrameLayout) {
                                                downloadByActivityId(activity, container.getFrameLayout(), activityId, liveNo, result, index, item)
                                            } else {
                                                setTotal(activity, result, "", index)
                                            }
                                        }

                                        else -> setTotal(activity, result, "", index)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // Both read and write storage permissions are requested. Media work begins only
                // inside the grant callback below.
                val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                PermissionManager.requestPermission(activity, activity.fragmentManager, permissions, permissions,
                    object : PermissionManager.PermissionsListener() {
                        // Reports a granted permission to permissionListener, which starts the
                        // media flow.
                        override fun onPermissionGranted() {
                            permissionListener.onPermissionResult(true)
                        }

                        // Answers Flutter and shows an alert whose positive button leads to the
                        // system settings page. The media flow is not started from here.
                        override fun onPermissionDenied(noPermissionsList: MutableList<PermissionManager.NoPermission>) {
                            super.onPermissionDenied(noPermissionsList)
                            result.success("success")
                            AlertDialog.Builder(activity)
                                .setTitle("运行时必要权限,拜托客官打开${
                                if (StringUtils.isEmpty(
                                        "存储"
                                    )
                                ) "" else """
     存储
     """.trimIndent()
                                }")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定") { _, _ ->
                                    // Open this app's system settings page so the user can grant the permission
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    // The settings screen expects a "package:" URI naming the app
                                    // whose details page to open.
                                    intent.data = Uri.fromParts("package", activity.packageName, null)
                                    activity.startActivity(intent)
                                }.show()
                        }
                    })
            }

            "textCopyGuide" -> {
                try {
                    // Any earlier dialog and any running downloads are closed before the copy-text
                    // guide is shown.
                    dismissDialog()
                    LoggerUtil.i(TAG, "copyText")
                    val activity = FlutterBoost.instance().currentActivity()
                    // When settings report a text-copy guide, the home service shows it. Otherwise
                    // a tips dialog is built and stored in shareTipsDialog so the next call can
                    // dismiss it.
                    if (XAppSettingsRouter.getAppSettings().hasTextCopyGuide()) {
                        dialog = HomeServiceRouter.getService().showTextCopyGuide(activity)
                    } else {
                        val tipsDialog = MXShareTipsDialog.create(activity)
                        tipsDialog.showCopyTextTips()
                        tipsDialog.optionListener = object : TipsOptionListener {
                            override fun onTipsOptionSelected(option: Int, dialog: MXShareTipsDialog) {
                                try {
                                    when (option) {
                                        // Only option 3 triggers an action, opening the share
                                        // panel. Every option leads to dismissing the dialog while
                                        // the activity is still alive.
                                        3 -> ShareServiceRouter.getShareService()
                                            .shareText(FlutterBoost.instance().currentActivity(), null, null)
                                    }
                                    if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                                        dialog.dismiss()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    LoggerUtil.e(TAG, "copyText${Unit}")
                                }
                            }
                        }
                        shareTipsDialog = tipsDialog
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "linkCopyGuide" -> {
                try {
                    dismissDialog()
                    LoggerUtil.i(TAG, "openLink")
                    val activity = FlutterBoost.instance().currentActivity()
                    // Flutter receives the selected option either from the guide dialog's callback
                    // or from the tips dialog listener, whichever branch is taken.
                    if (XAppSettingsRouter.getAppSettings().hasLinkCopyGuide()) {
                        dialog = HomeServiceRouter.getService().showLinkCopyGuide(activity) { option -> result.success(option) }
                    } else {
                        val tipsDialog = MXShareTipsDialog.create(activity)
                        tipsDialog.showCopyLinkTips()
                        tipsDialog.optionListener = object : TipsOptionListener {
                            override fun onTipsOptionSelected(option: Int, dialog: MXShareTipsDialog) {
                                // The option is sent before the dialog is dismissed, so Flutter is
                                // answered even if the activity is already finishing.
                                result.success(option)
                                try {
                                    if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                                        dialog.dismiss()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    LoggerUtil.e(TAG, "openLink${Unit}")
                                }
                            }
                        }
                        shareTipsDialog = tipsDialog
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> result.notImplemented()
        }
    }

    /**
     * Cancels every download task as well as closing both dialogs, so a new guide call also stops
     * an unfinished media request. An exception here is only logged and does not stop the caller.
     */
    private fun dismissDialog() {
        try {
            LoggerUtil.i(TAG, "dismissDialog,cancelAllTasks")
            MxDownloadServiceRouter.getService().cancelAll()
            shareTipsDialog?.dismiss()
            dialog?.dismiss()
        } catch (e: Exception) {
            LoggerUtil.e(TAG, "dismissDialog")
        }
    }

    /**
     * Builds a product path request with errors hidden and the frame layout attached. Success
     * records posterPath for this index and error records an empty path, so either outcome
     * advances the count exactly once.
     */
    private fun downloadByProductId(activity: Activity, fragmentLayout: FrameLayout, productId: String, liveNo: String, materialId: String, result: MXMethodChannelResult, index: Int, extra: Map<String, Any>) {
        LoggerUtil.i(TAG, "downloadByProductId, productId=$productId,liveNo=$liveNo,materialId=$materialId")
        val productPathOption = XProductPathOption()
        productPathOption.isShowError = false
        productPathOption.frameLayout = fragmentLayout
        productPathOption.productId = productId
        productPathOption.liveNo = liveNo
        productPathOption.materialId = materialId
        ForwardServiceRouter.getService().getProductPath(activity, productPathOption,
            object : OnForwardListener<XProductPathResult> {
                override fun onSuccess(requestId: Int, pathResult: XProductPathResult) {
                    LoggerUtil.i(TAG, "downloadByProductId, path=${pathResult.posterPath}")
                    setTotal(activity, result, pathResult.posterPath, index)
                    // Tracking runs after the path is recorded, passing the original item map as
                    // extra data.
                    XShareEventTracking.trackShare(activity, pathResult, extra)
                }

                override fun onError(throwable: Throwable, data: Any?) {
                    super.onError(throwable, data)
                    LoggerUtil.i(TAG, "downloadByProductId, failed! url=$throwable")
                    setTotal(activity, result, "", index)
                }
            })
    }

    /**
     * Mirrors downloadByProductId for activity posters. liveNo may be null here and is passed
     * through unchanged.
     */
    private fun downloadByActivityId(activity: Activity, fragmentLayout: FrameLayout, activityId: String, liveNo: String?, result: MXMethodChannelResult, index: Int, extra: Map<String, Any>) {
        LoggerUtil.i(TAG, "downloadByActivityId, activityId=$activityId,liveNo=$liveNo")
        val activityPathOption = XActivityPathOption()
        activityPathOption.isShowError = false
        activityPathOption.frameLayout = fragmentLayout
        activityPathOption.activityId = activityId
        activityPathOption.liveNo = liveNo
        ForwardServiceRouter.getService().getActivityPath(activity, activityPathOption,
            object : OnForwardListener<XActivityPathResult> {
                override fun onSuccess(requestId: Int, pathResult: XActivityPathResult) {
                    LoggerUtil.i(TAG, "downloadByActivityId, path=${pathResult.posterPath}")
                    setTotal(activity, result, pathResult.posterPath, index)
                    XShareEventTracking.trackShare(activity, pathResult, extra)
                }

                override fun onError(throwable: Throwable, data: Any?) {
                    super.onError(throwable, data)
                    LoggerUtil.i(TAG, "downloadByActivityId, path=$throwable")
                    setTotal(activity, result, "", index)
                }
            })
    }

    /**
     * Registers with the engine through the interface default and returns this instance.
     */
    override fun attach(engine: FlutterEngine): IChannel {
        super.attach(engine)
        return this
    }

    // Saves the files one by one, walking the indices down to 0
    private fun insertToAlbums(activity: Activity, index: Int, map: MutableMap<Int, String?>) {
        // TextUtils.isEmpty is true for both null and "", so failed or missing slots skip the
        // album insert and move straight to the next lower index.
        if (!TextUtils.isEmpty(map[index])) {
            MxDownloadServiceRouter.getService().insertToAlbums(activity, map[index]!!, false, object : MxInsertAlbumsCallback {
                // The next insert starts only after this one reports back, so files are written
                // strictly one after another. The Boolean result is ignored, so a failed insert
                // does not stop the walk.
                override fun onInsertResult(result: Boolean) {
                    var i = index
                    if (i > 0) {
                        i--
                        insertToAlbums(activity, i, map)
                    }
                }
            })
        } else {
            // Reaching index 0 ends the recursion in both branches. For example, with a map of
            // size 3 the walk visits 2, 1, 0 and then stops.
            if (index > 0) {
                insertToAlbums(activity, index - 1, map)
            }
        }
    }

    // Counts finished items; once all are done, saves the collected files and answers Flutter
    private fun setTotal(activity: Activity, result: MXMethodChannelResult, path: String?, index : Int) {
        // Download and lookup callbacks can arrive on different threads. The lock keeps the
        // increment, the map write and the cur == total check atomic together, so exactly one call
        // sees the final count.
        synchronized(lock) {
            try {
                if (result !== mediaResult) return
                val cur = downloadCount?.addAndGet(1) ?: 0
                LoggerUtil.i(TAG, "setTotal, total=$cur/$total")
                // Dialog updates must run on the UI thread. cur is captured as a value, so a later
                // increment does not change the number shown.
                activity.runOnUiThread { shareTipsDialog?.updateProgress(cur) }
                pathsByIndex[index] = path
                // Example: with total 3 and completions for indices 2, 0, 1, cur becomes 1, 2, 3.
                // Only the third call copies the map and starts the album walk at index 2.
                if (cur == total) {
                    if (pathsByIndex.isNotEmpty()) {
                        // The copy is taken while the lock is held. A later request's
                        // pathsByIndex.clear() then cannot empty the map that the asynchronous
                        // album walk is still reading.
                        val keys = pathsByIndex.keys.sortedDescending()
                        val map = mutableMapOf<Int, String?>()
                        keys.forEach {
                            map[it] = pathsByIndex[it]
                        }
                        if (map.isNotEmpty()) {
                            // Starting at map.size - 1 works because each index from 0 to total -
                            // 1 reports exactly once, so the keys form a contiguous range.
                            insertToAlbums(activity, map.size - 1, map)
                        }
                    }
                    // Flutter is answered as soon as the album walk has started, not after it
                    // finishes.
                    result.success("success")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
