/*
 * Holds the download directory and copies downloaded files into the device gallery.
 * copyVideoToGallery sends paths that MediaFileUtils.isVideoFile accepts through a MediaStore
 * video insert. That insert fills in name, times, size, placement, metadata and MIME type, then
 * streams the bytes into the new row through a file descriptor. Every other path goes to
 * ImageUtils.saveImageToGallery with no toast. The download listeners call it after a task
 * completes when saving to the gallery is requested.
 */
package com.bridalix.arch.download

import android.app.Activity
import android.content.ContentValues
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.download.protocol.MxDownloadServiceRouter
import java.io.File
import java.io.FileInputStream
import java.util.Locale

/**
 * 媒体下载管理器：支持单张、多张
 */
class MxDownloadManager {
    /**
     * Built once per instance from the external cache directory and the service's folder name, or
     * "xcompose" when that is null. It ends with a separator so file names can be appended
     * directly.
     */
    val downloadDir: String

    init {
        downloadDir =
            MXApp.getContext().externalCacheDir?.absolutePath + File.separator + (MxDownloadServiceRouter.getService()
                .getFolderName() ?: "xcompose") + File.separator
    }

    //拷贝到相册
    // True once the file is in the gallery; false when the store or the copy fails.
    fun copyVideoToGallery(activity: Activity, path: String): Boolean {
        if (MediaFileUtils.isVideoFile(path)) {
            // One timestamp feeds every time column. DATE_ADDED and DATE_MODIFIED take seconds,
            // while DATE_TAKEN takes milliseconds, so 5,999 ms is stored as 5 in the first two.
            val dateTaken: Long = System.currentTimeMillis()
            val values = ContentValues().apply {
                val file = File(path)
                put(MediaStore.Video.Media.TITLE, file.name)
                put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
                put(MediaStore.Video.Media.DATE_MODIFIED, dateTaken / 1000)
                put(MediaStore.Video.Media.DATE_ADDED, dateTaken / 1000)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                } else {
                    put(MediaStore.Video.Media.DATA, File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), file.name).absolutePath)
                }
                // file.length() gives 0 when the file does not exist.
                put(MediaStore.Video.Media.SIZE, file.length())
                put(MediaStore.Video.Media.DATE_TAKEN, dateTaken)
                // Duration, width and height are read from the file when available.
                putVideoMetadata(this, path)
                // The whole path is lowercased before the suffix checks. For example, "/x/A.3GP"
                // maps to video/3gpp, and unknown endings fall back to video/mp4.
                val fileExtension = path.lowercase(Locale.getDefault())
                val mimeType: String = when {
                    fileExtension.endsWith("mp4") -> "video/mp4"
                    fileExtension.endsWith("mpeg4") -> "video/mp4"
                    fileExtension.endsWith("3gp") -> "video/3gpp"
                    else -> "video/mp4"
                }
                put(MediaStore.Video.Media.MIME_TYPE, mimeType)
            }
            // A null insert result makes the double-bang below throw inside the try, which yields
            // false.
            val insertedVideoUri = activity.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            val resolver = activity.contentResolver
            try {
                // The nested use blocks close both the input stream and the descriptor's output
                // stream, whether the copy succeeds or fails.
                FileInputStream(File(path)).use { inputStream ->
                    val descriptor: ParcelFileDescriptor? = resolver.openFileDescriptor(insertedVideoUri!!, "rw")
                    ParcelFileDescriptor.AutoCloseOutputStream(descriptor!!).use { fileOutputStream ->
                        val buf = ByteArray(4096)
                        var len: Int
                        // also stores the read count before the comparison, so the loop copies
                        // 4096-byte chunks until read returns -1.
                        while (inputStream.read(buf, 0, buf.size).also { len = it } > 0) {
                            fileOutputStream.write(buf, 0, len)
                        }
                    }
                }
                return true
            } catch (e: Exception) {
                // A failure is printed and answered with false. A half-written entry is removed.
                e.printStackTrace()
                insertedVideoUri?.let { resolver.delete(it, null, null) }
                return false
            }
        } else {
            // Any path not recognised as video is treated as an image and saved with the toast
            // off.
            return ImageUtils.saveImageToGallery(activity, path, false)
        }
    }

    /**
     * Each key is read on its own, and a missing or non-numeric value just leaves that column
     * unset. If setDataSource throws, no metadata is added, and the finally block still releases
     * the retriever.
     */
    private fun putVideoMetadata(values: ContentValues, path: String) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                ?.let { values.put(MediaStore.Video.Media.DURATION, it) }
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull()
                ?.let { values.put(MediaStore.Video.Media.WIDTH, it) }
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull()
                ?.let { values.put(MediaStore.Video.Media.HEIGHT, it) }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
    }

    companion object
}
