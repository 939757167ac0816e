/*
 * Image flavour of MXMediaFile that can be built from a path, a Uri or a File. It can create a
 * timestamp-named JPEG file under the app's external files directory. It reads pixel dimensions by
 * decoding only the image header through openReadStream. getImageSize never throws: failures are
 * logged and leave zeros.
 */
package com.bridalix.arch.media.protocol.files

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri

import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.utils.LoggerUtil

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MXImageFile : MXMediaFile {
    constructor(url: String) : super(File(url))
    constructor(uri: Uri) : super(uri)
    constructor(file: File) : super(file)

    companion object{


        /**
         * @param prefix 文件名前缀
         * @param dst 文件存储目录, [Environment.DIRECTORY_DCIM]
         * */
        fun createImageFile(prefix: String? = null, dst: String? = ""): MXImageFile {
            // Create an image file name
            val timeStamp: String =
                SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
            // The name is the optional prefix, 14 digits of second precision and ".jpg", so two
            // calls in the same second with the same prefix and dst yield the same file.
            val imageFileName = "${prefix ?: ""}${timeStamp}.jpg"
            // A null dst falls back to the empty string, which selects the root of the
            // app-specific external files directory.
            val storageDir = MXApp.context.getExternalFilesDir(dst ?: "")
            val file = File(storageDir, imageFileName)

            return MXImageFile(file)
        }
    }

    /**
     * 宽=IntArray[0]，高=IntArray[1]
     * */
    fun getImageSize(): IntArray {
        val intArray = IntArray(2)

        try {
            val bitmapOptions = BitmapFactory.Options()
            // With only bounds requested, decodeStream allocates no pixels and normally returns
            // null, so the result comes from the options fields.
            bitmapOptions.inJustDecodeBounds = true // 仅仅解码宽高

            openReadStream()?.use { inputStream ->
                val rect = Rect()
                val bitmap = BitmapFactory.decodeStream(inputStream, rect, bitmapOptions)
                intArray[0] = bitmapOptions.outWidth       // 获取图片宽度像素值
                intArray[1] = bitmapOptions.outHeight      // 获取图片高度像素值
                bitmap?.recycle()
            }
        } catch (e: Exception) {
            LoggerUtil.e("MXImageFile", "getSize, failed! uri=$uri", e)
        }

        // Stays [0, 0] when no stream can be opened or an exception is caught.
        return intArray
    }
}
