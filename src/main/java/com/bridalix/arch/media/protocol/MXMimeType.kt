/*
 * Holds a MIME type as a separate major type and subtype, and resolves one for a Uri by asking
 * DocumentFile for its type string and splitting that string at "/". toString joins the two parts
 * again, so "image/png" comes back out as the same text.
 */
package com.bridalix.arch.media.protocol

import android.net.Uri

import androidx.documentfile.provider.DocumentFile

import com.bridalix.arch.basic.MXApp

/**
 * 媒体类型
 * image/png, video/mp4, video/avi 等等一些媒体类型
 * @param type 大类型 image, video 等等
 * @param subType 小类型 png, jpg, mp4, avi 等等
 * @constructor
 */
class MXMimeType(
    type: String,
    subType: String
) {
    @JvmField
    var type: String? = type

    @JvmField
    var subType: String? = subType

    companion object {
        /**
         * octet-stream" 是 "application/octet-stream" 的简写，一般来说这个 MIME 类型对应二进制数据。
         */
        @JvmField
        val DEFAULT_TYPE = MXMimeType("application", "octet-stream")

        /**
         * Returns null when DocumentFile cannot be built for the Uri or reports no type. A type
         * string with no "/" throws IllegalArgumentException instead. For example, "video/mp4"
         * gives type "video" and subType "mp4".
         */
        fun fromUri(uri: Uri): MXMimeType? {
            DocumentFile.fromSingleUri(MXApp.context, uri)?.type?.let { mimeTypeString ->
                val result = mimeTypeString.split("/")
                if (result.size < 2) {
                    throw IllegalArgumentException("格式不正确! mimeTypeString=$mimeTypeString")
                }

                return MXMimeType(result[0], result[1])
            }

            return null
        }

    }


    override fun toString(): String {
        return "$type/$subType"
    }
}
