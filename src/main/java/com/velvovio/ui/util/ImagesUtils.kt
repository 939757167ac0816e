/*
 * Captures a laid-out view as a white-backed RGB_565 bitmap and writes it to a pics folder in the
 * app's external cache directory. saveViewToFile draws the view, names the file with
 * encodeFileName over the current millisecond count, and hands the bitmap to saveBitmap, which
 * writes only while external storage is mounted. Write failures are logged and come back as an
 * empty string instead of a path.
 */
package com.velvovio.ui.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.util.Log
import android.view.View
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.utils.GCUtils
import com.bridalix.arch.utils.LoggerUtil
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object ImagesUtils {
    fun saveViewToFile(view: View): String {
        val w: Int = view.width
        val h: Int = view.height
        LoggerUtil.debug("TAG", "w = $w, h = $h")
        // A zero size means the view has not been laid out yet, and Bitmap.createBitmap rejects
        // zero dimensions, so it returns before allocating.
        if (w == 0 || h == 0) {
            Log.e("ImagesUtils", "view size error! w = $w, h = $h")
            return ""
        }
        LoggerUtil.debug("ImagesUtils", "w = $w, h = $h")
        //以该view的宽高建立 一个空位图
        val bitmap =
            Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
        // RGB_565 has no alpha channel, so any part of the view that is transparent ends up as the
        // white fill in the saved image.
        val canvas = Canvas(bitmap)
        //先用白色填充canvas作为背景
        canvas.drawColor(Color.WHITE)
        //然后将该view中的图层绘制在canvas上，也就是说将该view的视图作为图片画在canvas上，那么该空位图上便会有该view的内容，但是以上并非生成图片的过程，因为尚未生成真实的图片
        view.draw(canvas)
        // The name always ends in .jpg, so saveBitmap picks JPEG here, and two saves in the same
        // millisecond write to the same file.
        val path: String? = saveBitmap(
            bitmap,
            encodeFileName("" + System.currentTimeMillis()) + ".jpg"
        )
        return if (path != null) { //如果path路径不为 null 的话
            path
        } else ""
    }


    /**
     * Put the image into specific cache directory; the path, or "" when it could not be written.
     */
    fun saveBitmap(
        bitmap: Bitmap?,
        fileName: String?
    ): String {
        var path: String? = null
        try {
            if (bitmap == null) {
                Log.e("ImagesUtils", "bitmap is null!")
            } else { //指定的SDCard的一个专用文件夹
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    val dir = File(
                        MXApp.getContext().externalCacheDir,
                        "pics"
                    )
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    val file = File(dir, fileName)
                    try { // 新建文件输出流
                        FileOutputStream(file).use { stream ->
                            var format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
                            // Only a name containing .png or .PNG gives PNG, where the quality of
                            // 60 has no effect; any other name, including other casings, is saved
                            // as JPEG.
                            if (fileName!!.contains(".png") || fileName.contains(".PNG")) {
                                format = Bitmap.CompressFormat.PNG
                            }
                            bitmap.compress(format, 60, stream)
                            stream.flush()
                        }
                        path = file.path
                    } catch (e: Exception) {
                        Log.e(
                            "ImagesUtils",
                            "saveBitmap, compress failed!",
                            e
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("ImagesUtils", "saveBitmap, failed!", e)
        } finally {
            // This runs on every path, so the caller's bitmap is recycled even after a failed
            // write and must not be drawn or reused afterwards.
            bitmap?.recycle()
            GCUtils.gc()
        }
        return path ?: ""
    }

    fun encodeFileName(strings: String): String {
        val stringBuilder = StringBuilder()
        try {
            val digest = MessageDigest.getInstance("MD5")
            val results = digest.digest(strings.toByteArray())
            for (result in results) {
                //每个字节按 "%02d" 格式拼接
                val codes: String = String.format("%02d", result)
                stringBuilder.append(codes)
            }
        } catch (throwable: NoSuchAlgorithmException) {
            Log.e("ImagesUtils", "md5, failed!", throwable)
        }
        return stringBuilder.toString()
    }
}
