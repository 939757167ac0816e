/*
 * Rx mapping step that streams a ResponseBody into the file at path and returns that File. Both
 * counters live on the instance, so a caller holding the mapping can read them.
 */
package com.bridalix.arch.net.protocol.rx

import io.reactivex.functions.Function
import java.io.File
import java.io.FileOutputStream
import okhttp3.ResponseBody

// 将响应体写入文件，并记录已读字节数与总长度
class MXFileMapping(private val path: String) : Function<Any, Any?> {
    /**
     * Never reset, so reusing one instance keeps adding to the previous total.
     */
    var bytesRead: Long = 0
    var contentLength: Long = 0
    override fun apply(o: Any): File {
        // Any upstream value other than a ResponseBody fails with ClassCastException.
        val responseBody = o as ResponseBody
        // OkHttp reports -1 here when the body length is unknown.
        contentLength = responseBody.contentLength()
        return responseBody.use {
            val inputStream = responseBody.byteStream()
            val buffer = ByteArray(4098)
            // An existing file at path is overwritten, because FileOutputStream opens without
            // append.
            val down = File(path)
            //写文件
            FileOutputStream(down).use { fileOutputStream ->
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    fileOutputStream.write(buffer, 0, read)
                    bytesRead += read.toLong()
                }
                inputStream.close()
            }
            // 关闭responseBody
            responseBody.close()
            down
        }
    }

    interface Listener {

    }
}
