/*
 * One listener serves a whole batch of FileDownloader tasks. The counters and path list are Ref
 * holders shared with whoever creates the listener, so every task's events update the same totals.
 * Each completion or error adds one to a counter, and a batch ends when completed plus failed
 * equals tasks.size. At that point a showing progress dialog is dismissed after 200 ms and
 * onMultipleComplete receives the paths of the successful tasks. Completed files can also be
 * copied to the gallery through MxDownloadManager.
 */
package com.bridalix.arch.download

import android.app.Activity
import android.os.Handler
import ui.download.DialogDismissRunnable
import ui.download.DialogDismissRunnableSecond
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.bridalix.arch.download.protocol.MxDownloadCallback
import com.bridalix.arch.utils.LoggerUtil
import kotlin.jvm.internal.Ref

/**
 * 多张下载监听器
 */
internal class MultipleDownloadListener(
    private val callback: MxDownloadCallback?,
    private val completedCount: Ref.IntRef,
    private val resultPaths: Ref.ObjectRef<ArrayList<String>>,
    private val showProgress: Boolean,
    private val progressDialog: MxMulProgressDialog,
    private val tasks: List<BaseDownloadTask>,
    private val failedCount: Ref.IntRef,
    private val saveToGallery: Boolean,
    private val instance: MxDownloadManager,
    private val activity: Activity
) : FileDownloadListener() {
    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    override fun started(task: BaseDownloadTask?) {
        super.started(task)
        // Forwards only when the framework passes a non-null task.
        task?.let { callback?.onDownloadStart(it.path, it.soFarBytes, it.totalBytes) }
    }

    override fun connected(task: BaseDownloadTask, etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
    }

    /**
     * Byte progress goes to the callback only; the dialog counts finished files instead.
     */
    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        LoggerUtil.d("MxDownloadManager", "completed>>>$soFarBytes---$totalBytes")
        callback?.onProgress(task.path, soFarBytes, totalBytes)
    }

    override fun blockComplete(task: BaseDownloadTask) {
    }

    override fun completed(task: BaseDownloadTask) {
        LoggerUtil.d("MxDownloadManager", "completed>>>")
        // Example: with 3 tasks, 2 completions and 1 error, whichever event comes last sees 2 + 1
        // == 3 and reports the batch once.
        completedCount.element += 1
        resultPaths.element.add(task.path)
        if (showProgress) {
            // The label and bar show the number of finished files out of tasks.size, not bytes.
            progressDialog.updateProgress(
                "第${completedCount.element}张/共${tasks.size}张",
                completedCount.element,
                tasks.size
            )
            if (completedCount.element + failedCount.element == tasks.size) {
                if (progressDialog.isShowing) {
                    val handle = Handler()
                    // Handler() binds to the Looper of the calling thread, so this dismissal is
                    // posted to the thread the callback runs on.
                    handle.postDelayed(DialogDismissRunnableSecond(progressDialog), 200)
                }
            }
        }
        if (saveToGallery) {
            // The boolean result is ignored, and the copy finishes before onDownloadComplete is
            // called.
            instance.copyVideoToGallery(activity, task.path)
        }
        callback?.onDownloadComplete(task.path, task.soFarBytes, task.totalBytes)
        if (completedCount.element + failedCount.element == tasks.size) {
            // resultPaths holds only completed tasks, so failed downloads are missing from the
            // list.
            callback?.onMultipleComplete(resultPaths.element)
        }
    }

    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        // A pause touches neither counter, so paused tasks never count toward the batch-complete
        // check.
        callback?.onCancel()
    }

    override fun error(task: BaseDownloadTask, e: Throwable) {
        LoggerUtil.d("MxDownloadManager", "error>>>$e")
        failedCount.element += 1
        val count = failedCount.element
        // count is the updated failure total, so this is the same end-of-batch test used in
        // completed.
        if (showProgress && completedCount.element + count == tasks.size) {
            if (progressDialog.isShowing) {
                val handler = Handler()
                handler.postDelayed(DialogDismissRunnable(progressDialog), 200)
            }
        }
        callback?.onError(task.path, e)
        // For the last task, onError fires before onMultipleComplete.
        if (completedCount.element + failedCount.element == tasks.size) callback?.onMultipleComplete(resultPaths.element)
    }

    override fun warn(task: BaseDownloadTask) {
    }

    override fun retry(task: BaseDownloadTask, ex: Throwable, retryingTimes: Int, soFarBytes: Int) {
    }
}
