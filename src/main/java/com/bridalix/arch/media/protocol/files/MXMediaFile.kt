/*
 * Wraps a Uri for any media file and routes all access through the ContentResolver. A read or
 * write ParcelFileDescriptor underlies the size lookup and the MXMediaInputStream and
 * MXMediaOutputStream wrappers. The name helpers go through PathUtils to turn the Uri into a
 * filesystem path. createFromUri picks the image or video subclass from the resolved MIME type.
 * Most failures are logged and reported as null, -1 or an early return rather than thrown.
 */
package com.bridalix.arch.media.protocol.files

import android.annotation.SuppressLint
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.BaseColumns
import android.provider.MediaStore

import androidx.exifinterface.media.ExifInterface

import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.media.protocol.MXMimeType
import com.bridalix.arch.media.protocol.stream.MXMediaInputStream
import com.bridalix.arch.media.protocol.stream.MXMediaOutputStream
import com.bridalix.arch.utils.LoggerUtil
import com.zhihu.matisse.internal.utils.PathUtils

import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 媒体文件
 * */
open class MXMediaFile(@JvmField var uri: Uri) {
    companion object {
        fun createFromUri(uri: Uri): MXMediaFile {
            val mimeType = MXMimeType.fromUri(uri)
            val type = mimeType?.type

            // type is null when no MIME type resolves; the nullable equals then yields false, so
            // such Uris become a plain MXMediaFile.
            return when {
                type.equals("image", true) -> MXImageFile(uri)
                type.equals("video", true) -> MXVideoFile(uri)
                else -> MXMediaFile(uri)
            }
        }
    }

    constructor(file: File) : this(Uri.fromFile(file)) {
        val baseName = file.nameWithoutExtension
    }

    @Throws(FileNotFoundException::class)
    @SuppressLint("Recycle")
    fun openParcelFileDescriptor(mode: String): ParcelFileDescriptor? {
        // Prefers MXApp.contextWrapper when it is set, otherwise the application context.
        val contentResolver = (MXApp.contextWrapper ?: MXApp.context).contentResolver
        // The caller owns the returned descriptor and must close it, as getSize does with use.
        return contentResolver.openFileDescriptor(uri, mode, null)
    }

    /**
     * 媒体类型
     * */
    fun getMimeType(): MXMimeType {
        return MXMimeType.fromUri(uri) ?: MXMimeType.DEFAULT_TYPE
    }

    /**
     * blank will use defaultName
     * */
    fun getBaseNameOr(defaultName: String): String {
        // 截取"." 前面的名字
        return File(path2).nameWithoutExtension.takeUnless { it.isBlank() } ?: defaultName
    }

    /**
     * Keeps the extension: a path ending in "a.jpg" gives "a.jpg" here but "a" from getBaseNameOr.
     */
    fun getFileNameOr(defaultName: String): String =
        File(path2).name.takeUnless { it.isBlank() } ?: defaultName

    fun getSize(): Long {
        try {
            openParcelFileDescriptor("r")?.use { parcelFileDescriptor ->
                return parcelFileDescriptor.statSize
            }
        } catch (e: Exception) {
            LoggerUtil.e("MXMediaFile", "getSize failed! url:$uri", e)
        }

        // -1 means the descriptor could not be opened or was null.
        return -1
    }

    /**
     * 将文件读取成[MXMediaInputStream]
     *
     * **NOTE**<br>
     * ** stream.close()**，否则会导致文件描述符泄漏导致内存溢出引起崩溃!!!<br>
     * 推荐使用拓展函数可自动回调关闭
     * */
    fun openReadStream(): MXMediaInputStream? {
        try {
            // A null descriptor gives null rather than an exception.
            val parcelFileDescriptor = openParcelFileDescriptor("r") ?: return null
            return MXMediaInputStream(parcelFileDescriptor)
        } catch (e: Exception) {
            LoggerUtil.e("MXMediaFile", "openReadStream, failed! uri=$uri", e)
        }

        return null
    }

    /**
     * 写入流
     * */
    fun openWriteStream(): MXMediaOutputStream? {
        try {
            val parcelFileDescriptor = openParcelFileDescriptor("w") ?: return null
            return MXMediaOutputStream(parcelFileDescriptor)
        } catch (e: Exception) {
            LoggerUtil.e("MXMediaFile", "openReadStream, failed! uri=$uri", e)
        }

        return null
    }

    /**
     * 给照片或者视频添加最新一次修改时间
     * */
    @SuppressLint("SimpleDateFormat")
    fun setDateTaken(startTime: Long) {
        // Takes the Uri's last path segment as the MediaStore row id, so a Uri ending in
        // "media/42" yields "42". An empty segment list makes last() throw and stops the method
        // early.
        val fileId: String
        val dateFormat: SimpleDateFormat
        try {
            fileId = uri.pathSegments.last()
            dateFormat = SimpleDateFormat("yyyy:MM:dd HH:mm:ss")
        } catch (e: Exception) {
            LoggerUtil.e("MXMediaFile", "setDateTaken, failed!", e)
            return
        }

        // set timestamp
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The EXIF write runs only on Android N and above; an EXIF failure returns before the
            // MediaStore update is tried.
            try {
                MXApp.context.contentResolver.openFileDescriptor(uri, "rw")?.use { pfd ->
                    val exif = ExifInterface(pfd.fileDescriptor)
                    exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, dateFormat.format(Date(startTime)))
                    exif.saveAttributes()
                }
            } catch (e: Exception) {
                LoggerUtil.e("MXMediaFile", "setDateTaken, failed!", e)
                return
            }
        }


        try {
            val dateTakenValues = ContentValues().apply {
                put(MediaStore.Images.ImageColumns.DATE_TAKEN, startTime)
            }
            // Matches the row whose _ID equals fileId; the logged count is the number of updated
            // rows, 0 when none match.
            val count = MXApp.context.contentResolver.update(uri, dateTakenValues, "${BaseColumns._ID}=?", arrayOf(fileId))
            LoggerUtil.i("MXMediaFile", "setDateTaken, id=$fileId, time=$startTime, count=$count")
        } catch (e: Exception) {
            LoggerUtil.e("MXMediaFile", "setDateTaken, failed!", e)
        }
    }

    /**
     * Recomputed through PathUtils on every access, including each call to the name helpers.
     */
    val path2: String
        get() {
            return PathUtils.getPath(MXApp.context, uri)
        }

    override fun toString(): String {
        return uri.toString()
    }


}
