/*
 * When the progress dialog's callback reports completion, pauses all FileDownloader tasks and
 * clears their stored task data.
 */
package com.bridalix.arch.download

import com.liulishuo.filedownloader.FileDownloader

/**
 * 下载取消回调
 */
internal class SingleDownloadDialogCallback() : MxMulProgressDialog.PosterComposeCallBack {
    override fun onComplete() {
        FileDownloader.getImpl().pauseAll()
        FileDownloader.getImpl().clearAllTaskData()
    }
}
