package com.github.galnobex.net.file

/**
 * File download callback listener
 */
interface IFileProgressListener {

    /**
     * @param currentBytes 当前读取字节长度
     * @param totalBytes     完整需读取的总字节长度
     * @param done        是否读取完成
     */
    fun onProgress(currentBytes: Long, totalBytes: Long, done: Boolean)
}
