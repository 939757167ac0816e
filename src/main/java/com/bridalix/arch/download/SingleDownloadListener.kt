/*
 * Listener for a single FileDownloader task. It forwards start, progress, completion, pause and
 * error to the optional MxDownloadCallback. When showProgress is set, it drives the progress
 * dialog in bytes. On success it can copy the file to the gallery and dismisses the dialog after
 * 200 ms. On a pause or an error it dismisses the dialog right away if it is showing.
 */
package com.bridalix.arch.download

import android.app.Activity
import android.os.Handler
import ui.download.ConditionalDialogDismissRunnable
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.bridalix.arch.download.protocol.MxDownloadCallback
import com.bridalix.arch.utils.LoggerUtil

/**
 * 单张下载监听器
 */
internal class SingleDownloadListener(
    private val callback: MxDownloadCallback?,
    private val showProgress: Boolean,
    private val progressDialog: MxMulProgressDialog,
    private val saveToGallery: Boolean,
    private val instance: MxDownloadManager,
    private val activity: Activity
) : FileDownloadListener() {
    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    override fun started(task: BaseDownloadTask?) {
        super.started(task)
        task?.let { callback?.onDownloadStart(it.path, it.soFarBytes, it.totalBytes) }
    }

    override fun connected(task: BaseDownloadTask, etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
    }

    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        LoggerUtil.d("MxDownloadManager", "completed>>>$soFarBytes---$totalBytes")
        // The label is empty and the bar tracks bytes.
        if (showProgress) progressDialog.updateProgress("", soFarBytes, totalBytes)
        callback?.onProgress(task.path, soFarBytes, totalBytes)
    }

    override fun blockComplete(task: BaseDownloadTask) {
    }

    override fun completed(task: BaseDownloadTask) {
        LoggerUtil.d("MxDownloadManager", "completed>>>")
        if (showProgress) {
            // Filling the bar to totalBytes makes it end full even if the last progress event fell
            // short.
            progressDialog.updateProgress("", task.totalBytes, task.totalBytes)
            val handler = Handler()
            handler.postDelayed(ConditionalDialogDismissRunnable(progressDialog), 200)
        }
        if (saveToGallery) {
            // The gallery result is ignored, and the copy runs before onDownloadComplete is
            // called.
            instance.copyVideoToGallery(activity, task.path)
        }
        callback?.onDownloadComplete(task.path, task.soFarBytes, task.totalBytes)
    }

    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        // This check does not depend on showProgress, so a showing dialog is closed on pause in
        // every case.
        if (progressDialog.isShowing) progressDialog.dismiss()
        callback?.onCancel()
    }

    override fun error(task: BaseDownloadTask, e: Throwable) {
        LoggerUtil.d("MxDownloadManager", "error>>>$e")
        // The dialog is closed before onError is called.
        if (progressDialog.isShowing) progressDialog.dismiss()
        callback?.onError(task.path, e)
    }

    override fun warn(task: BaseDownloadTask) {
    }

    override fun retry(task: BaseDownloadTask, ex: Throwable, retryingTimes: Int, soFarBytes: Int) {
    }
}
