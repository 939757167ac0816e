/*
 * Reads the file behind a ParcelFileDescriptor and renders its bytes as Base64 or a data URI.
 * toDataUri uses toBase64 with no flags, and close shuts the stream before the descriptor this
 * object holds.
 */
package com.bridalix.arch.media.protocol.stream

import android.os.ParcelFileDescriptor
import android.util.Base64
import com.bridalix.arch.media.protocol.MXMimeType
import java.io.FileInputStream

class MXMediaInputStream(descriptor: ParcelFileDescriptor?) : FileInputStream(descriptor?.fileDescriptor) {

    private var descriptor: ParcelFileDescriptor? = descriptor

    fun toBase64(flags: Int): String {
        val base64 = Base64.encodeToString(readBytes(), flags)
        // Dropping line feeds keeps wrapped output on one line, as a data URI needs.
        return base64.replace("\n", "")
    }

    fun toDataUri(mimeType: MXMimeType): String {
        return "data:${mimeType};base64,${toBase64(NO_FLAGS)}"
    }

    override fun close() {
        super.close()
        descriptor?.close()
    }

    companion object {
        const val NO_FLAGS = 0
    }

}
