/*
 * Wraps an OkHttp response body so each read from its source reports progress to an optional
 * listener, while length and content type come straight from the wrapped body. The source is built
 * on the first call and reused, so all reads share one running byte count.
 */
package com.github.galnobex.net.file

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

class FileResponseBody(val responseBody: ResponseBody,
                       val progressListener: IFileProgressListener?) : ResponseBody() {
    //BufferedSource 是okio库中的输入流，这里就当作inputStream来使用。
    lateinit private var bufferedSource: BufferedSource

    /**
     * 返回文件的总字节数
     */

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        if (!::bufferedSource.isInitialized) {
            bufferedSource = object : ForwardingSource(responseBody.source()) {
                //当前读取字节数
                var totalBytesRead = 0L

                // Example: reads of 4096, 4096, then -1 report (4096, length, false), (8192,
                // length, false), (8192, length, true); the end-of-stream -1 is never added to the
                // total.
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                    totalBytesRead += if (bytesRead > 0) bytesRead else 0L
                    //回调，如果contentLength()不知道长度，会返回-1
                    progressListener?.onProgress(
                            totalBytesRead, responseBody.contentLength(), bytesRead < 0)
                    return bytesRead
                }
            }.buffer()
        }
        return bufferedSource
    }
}
