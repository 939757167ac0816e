/*
 * Converts between bitmaps and bytes: one function crops a bitmap to a square JPEG byte array, the
 * other decodes an image file, and both return null on any exception.
 */
package com.bridalix.arch.share.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect

import java.io.ByteArrayOutputStream
import java.io.FileInputStream

object BitmapUtils {

    fun bitmapToBytes(bmp: Bitmap, needRecycle: Boolean): ByteArray? {
        try {
            // size and x both become the shorter side, so the thumbnail is square; a 300×500
            // bitmap gives 300×300.
            var size = bmp.width
            if (bmp.height > bmp.width) {
                size = bmp.width
            } else {
                size = bmp.height
            }
            var x = 0
            if (bmp.height > bmp.width) {
                x = bmp.width
            } else {
                x = bmp.height
            }
            val thumb = Bitmap.createBitmap(size, x, Bitmap.Config.RGB_565)
            val canvas = Canvas(thumb)
            // Only the top-left square is copied, unscaled; for 300×500 that is rows 0 to 299, and
            // the rest is cut off.
            if (bmp.height > bmp.width) {
                canvas.drawBitmap(bmp, Rect(0, 0, bmp.width, bmp.width), Rect(0, 0, bmp.width, bmp.width), null)
            } else {
                canvas.drawBitmap(bmp, Rect(0, 0, bmp.height, bmp.height), Rect(0, 0, bmp.height, bmp.height), null)
            }
            // The source is recycled only after its pixels are drawn into thumb, and thumb is what
            // gets compressed.
            if (needRecycle) {
                bmp.recycle()
            }
            val output = ByteArrayOutputStream()
            thumb.compress(Bitmap.CompressFormat.JPEG, 100, output)
            thumb.recycle()
            var result = output.toByteArray()
            try {
                output.close()
            } catch (e: Exception) {
                if (bmp.height > bmp.width) {
                    size = bmp.width
                } else {
                    size = bmp.height
                }
            }

            return result
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    fun decodeBitmapFile(url: String?): Bitmap? {
        try {
            // A null or missing path throws here and is caught below, so the result is null.
            val stream = FileInputStream(url)
            stream.use {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                options.inPurgeable = true
                options.inInputShareable = true
                // Bounds-only decoding is switched off again before the call, so a full bitmap is
                // decoded, not only its size.
                options.inJustDecodeBounds = false
                return BitmapFactory.decodeStream(stream, null, options)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
