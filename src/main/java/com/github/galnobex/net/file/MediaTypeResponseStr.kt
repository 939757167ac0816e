/*
 * Holds a content type, its optional file extension and a result code.
 */
package com.github.galnobex.net.file

data class MediaTypeResponseStr(
        var contentType: String,
        var extension: String?,
        var errorCode: EMediaCode)
