/*
 * Builds MediaStore rows for saved images and videos, and supplies the single worker thread and
 * the timestamps that MXMediaService's save methods use. From Q on, the row is placed under DCIM
 * by relative path; earlier releases instead need an explicit DATA path inside the app's external
 * files directory.
 */
package com.bridalix.arch.media

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.media.protocol.listener.OnSaveListener
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.LoggerUtil

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

object MXMediaStore {

    fun createContentValues(mimeType: String, fileName: String, fileAbsolutePath: String, time: Long): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DATE_ADDED, time / 1000)
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, time / 1000)
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.DATE_TAKEN, time)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            values.put(MediaStore.MediaColumns.OWNER_PACKAGE_NAME, DeviceUtils.getPackageName())
        } else {
            // If the DCIM files directory is unavailable, the Pictures or Movies directory is
            // used, chosen by whether the MIME type starts with image; if that is null too,
            // parentDir ends up empty.
            var externalFilesDir: File? = MXApp.getApp().getExternalFilesDir(Environment.DIRECTORY_DCIM)
            externalFilesDir = externalFilesDir ?: {
                MXApp.getApp().getExternalFilesDir(
                        if (mimeType.startsWith("image", true))
                            Environment.DIRECTORY_PICTURES
                        else
                            Environment.DIRECTORY_MOVIES)
            }()

            val parentDir = externalFilesDir?.absolutePath ?: ""
            // A source that is already inside parentDir is recorded as is, and the save methods
            // then skip the copy; otherwise DATA becomes parentDir plus fileName and the bytes are
            // copied there. The prefix check ignores case.
            if (fileAbsolutePath.isNotEmpty() && fileAbsolutePath.startsWith(parentDir, true)) {
                values.put(MediaStore.MediaColumns.DATA, fileAbsolutePath)
            } else {
                val dataPath = "$parentDir${File.separator}$fileName"
                LoggerUtil.i("MXMediaStore", "createContentValues, file=$dataPath")
                values.put(MediaStore.MediaColumns.DATA, dataPath)
            }
        }
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        return values
    }

    private var lastTimestamp = AtomicLong()

    // Keeps successive timestamps at least one second apart.
    fun nextTimestamp(): Long {
        val time = System.currentTimeMillis()
        // Example: last stored time 10000 and now 10400 returns and stores 11000; a later call at
        // 12500 stores and returns 12500.
        return if (time < lastTimestamp.get() + 1000) {
            lastTimestamp.addAndGet(1000)
        } else {
            lastTimestamp.set(time)
            time
        }
    }

    class SaveImagesToMediaStoreListener: OnSaveListener {
        override fun onSaved(uri: Uri?) {
        }
    }

    /**
     * One thread runs the saves one at a time, in the order they were submitted.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
}
