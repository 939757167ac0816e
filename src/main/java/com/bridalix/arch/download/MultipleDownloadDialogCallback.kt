/*
 * When the multi-download progress dialog reports completion, resets the shared counter to zero,
 * pauses every FileDownloader task and clears its stored task data.
 */
package com.bridalix.arch.download

import com.liulishuo.filedownloader.FileDownloader
import kotlin.jvm.internal.Ref

/**
 * 下载取消回调
 */
internal class MultipleDownloadDialogCallback(private val counter: Ref.IntRef) : MxMulProgressDialog.PosterComposeCallBack {
    override fun onComplete() {
        counter.element = 0
        FileDownloader.getImpl().pauseAll()
        FileDownloader.getImpl().clearAllTaskData()
    }
}
