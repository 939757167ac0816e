package com.bridalix.arch.download

import java.util.Locale

/**
 * Tells images from videos by the file extension of a path or URL (query and fragment ignored).
 */
object MediaFileUtils {
    private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic")
    private val VIDEO_EXTENSIONS = setOf("mp4", "mpeg4", "3gp", "mov", "avi", "mkv", "m4v", "flv")

    @JvmStatic
    fun isImageFile(path: String?): Boolean = extension(path) in IMAGE_EXTENSIONS

    @JvmStatic
    fun isVideoFile(path: String?): Boolean = extension(path) in VIDEO_EXTENSIONS

    private fun extension(path: String?): String {
        if (path == null) return ""
        val clean = path.substringBefore('#').substringBefore('?')
        val name = clean.substringAfterLast('/')
        return if (name.contains('.')) name.substringAfterLast('.').lowercase(Locale.ROOT) else ""
    }
}
