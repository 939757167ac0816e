/*
 * Copies an image file into the shared image collection. It inserts a MediaStore row placed under
 * DCIM, decodes the file to a Bitmap, and writes it into the row as JPEG at quality 90. It returns
 * true only after that write, optionally showing a short toast. A null insert URI, a null output
 * stream or any exception gives false, and exceptions are logged.
 */
package com.bridalix.arch.download

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.ToastUtils
import java.io.File
import java.io.FileInputStream

class ImageUtils {
    companion object {
        fun saveImageToGallery(context: Context, filePath: String, isShowToast: Boolean): Boolean {
            try {
                val file = File(filePath)
                val contentValues = ContentValues()
                // The display name copies the source file name, while the content written below is
                // always JPEG.
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)

                // From Android 10 (Q) the row is placed under DCIM by RELATIVE_PATH. Earlier
                // versions take an absolute path under DCIM in DATA instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                } else {
                    contentValues.put(MediaStore.MediaColumns.DATA, File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), file.name).absolutePath)
                }
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG")
                // insert can return null; in that case the null check below skips the write and
                // the method returns false.
                val insertUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                // If the file cannot be decoded, bitmap is null and the compress call throws; the
                // catch below turns that into false.
                val bitmap = FileInputStream(File(filePath)).use { BitmapFactory.decodeStream(it) }
                if (insertUri != null) {
                    val outputStream = context.contentResolver.openOutputStream(insertUri)
                    if (outputStream != null) outputStream.use {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                        outputStream.flush()
                        outputStream.close()
                        if (isShowToast) {
                            ToastUtils.getInstance().show("保存成功", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                        }
                        // Returning from inside use still closes the stream.
                        return true
                    }
                }
            } catch (e: Exception) {
                LoggerUtil.d("ImageUtils", "error>>>$e")
            }
            return false
        }
    }
}
