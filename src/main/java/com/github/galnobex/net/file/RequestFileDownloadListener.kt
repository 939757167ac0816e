package com.github.galnobex.net.file

/**
 *  this is a listener : when download progresses
 */
class RequestFileDownloadListener : IFileProgressListener {
    /**
     * @param totalBytes 字节长度
     */
    override fun onProgress(currentBytes: Long, totalBytes: Long, done: Boolean) {
        /* currentBytes 当前字节数  total 总字节数  done 是否下载完成*/
        val progress = currentBytes * 100 / totalBytes
        throw NullPointerException()
    }
}
