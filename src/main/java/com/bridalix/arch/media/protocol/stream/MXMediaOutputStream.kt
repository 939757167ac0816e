/*
 * Writes to the file behind a ParcelFileDescriptor and can stream another file's contents into it
 * in 4096-byte chunks. close shuts the stream first and then the descriptor.
 */
package com.bridalix.arch.media.protocol.stream

import android.os.ParcelFileDescriptor
import com.bridalix.arch.media.protocol.files.MXMediaFile
import java.io.File
import java.io.FileOutputStream

class MXMediaOutputStream(descriptor: ParcelFileDescriptor?) : FileOutputStream(descriptor?.fileDescriptor) {

    private var descriptor: ParcelFileDescriptor? = descriptor

    /**
     * 将其他文件内容复制到当前流
     */
    fun copyFrom(file: File) {
        MXMediaFile(file).openReadStream()?.use { fis ->
            val b = ByteArray(4096)
            var i: Int
            while (true) {
                i = fis.read(b, 0, b.size)
                // A read of -1 at the end of the data, or of 0, ends the loop. A null read stream
                // copies nothing.
                if (i <= 0) {
                    break
                }
                write(b, 0, i)
            }
        }
    }

    override fun close() {
        super.close()
        descriptor?.close()
    }

    companion object {
        const val NO_FLAGS = 0
    }

}
