/*
 * Saves bitmaps for sharing into a cache folder on external storage, recycles bitmaps with a
 * throttled forced garbage collection, and deletes folder trees. saveBitmapWithGeneratedName
 * builds a file name and hands off to saveBitmap, which writes the file and, when asked, calls
 * recycleBitmap from its finally block. recycleBitmap reads and writes the gcPending and
 * lastGcTime fields in GCUtils, so other code touching them changes when a collection is forced
 * here.
 */
package com.bridalix.arch.share.utils

import android.graphics.Bitmap
import android.os.Environment
import android.util.Log

import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.utils.GCUtils
import com.bridalix.arch.utils.RSAUtils

import java.io.File
import java.io.FileOutputStream
import java.util.Locale

object FileUtils {
    val forwardPath = MXApp.context.filesDir.path + "/forward"

    /**
     * 保存图片，用于分享图片内容
     * @return 当前图片全路径名
     */
    @JvmStatic
    fun saveBitmap(src: Bitmap?, fileName: String?, isRecycleBitmap: Boolean): String {
        // A null bitmap gives an empty path at once, before any storage check.
        if (src == null) {
            if (isRecycleBitmap) {
                recycleBitmap(src)
            }
            return ""
        }
        try {
            //第一步：判断是否存在目录，如果不存在建立一个/sdcard/cache/目录存放图片
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val storageDirectory = Environment.getExternalStorageDirectory().toString() + "/cache/"
                val dir = File(storageDirectory)
                if (!dir.exists()) {
                    //第二步：如果路径不存在则创建之
                    if (!dir.mkdirs()) {
                        return ""
                    }
                }

                // A null fileName makes this constructor throw; the outer catch logs it and the
                // result is an empty string.
                val f = File(dir, fileName)
                if (!f.exists()) {
                    //第三步：如果文件不存在则创建之
                    if (!f.createNewFile()) {
                        return ""
                    }
                }

                //第四步：创建文件输出流并写入数据
                var fOut: FileOutputStream? = null
                try {
                    fOut = FileOutputStream(f)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return f.path
                }

                //第五步：将bitmap写入文件
                try {
                    // The format follows the name: any name containing .png or .PNG is saved as
                    // PNG, all others as JPEG; for example a.png.jpg is still PNG.
                    var format = Bitmap.CompressFormat.JPEG
                    if (fileName != null && (fileName.contains(".png") || fileName.contains(".PNG"))) {
                        format = Bitmap.CompressFormat.PNG
                    }
                    src.compress(format, 60, fOut)
                    fOut!!.flush()
                    return f.path
                } catch (e: Exception) {
                    e.printStackTrace()
                    return ""
                } finally {
                    //第六步：释放文件输出流
                    try {
                        fOut!!.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The early returns above sit inside this try, so the bitmap is recycled whether
            // saving succeeded or failed.
            if (isRecycleBitmap) {
                recycleBitmap(src)
            }
        }
        return ""
    }


    fun recycleBitmap(b: Bitmap?) {
        if (b != null && !b.isRecycled) {
            b.recycle()
            // A collection is forced only when none is marked pending and lastGcTime is zero or
            // less or at least 30000 ms old; a stamp 12 s old skips it.
            val needGc = !GCUtils.gcPending && (GCUtils.lastGcTime <= 0 || System.currentTimeMillis() - GCUtils.lastGcTime >= 30000)
            if (needGc) {
                GCUtils.gcPending = true
                System.gc()
                GCUtils.lastGcTime = System.currentTimeMillis()
                GCUtils.gcPending = false

                try {
                    // Byte counts become MB for the log; for example 268435456 bytes prints as
                    // 256.00 MB.
                    val maxMemo = (Runtime.getRuntime().maxMemory() * 1.0 / (1024 * 1024)).toFloat()
                    val toatalMemo = (Runtime.getRuntime().totalMemory() * 1.0 / (1024 * 1024)).toFloat()
                    val freeMemo = (Runtime.getRuntime().freeMemory() * 1.0 / (1024 * 1024)).toFloat()
                    val msg = String.format(Locale.getDefault(), "maxMemory = %.2f MB, totalMemory = %.2f MB, freeMemory = %.2f MB", maxMemo, toatalMemo, freeMemo)
                    Log.i("MemoryUtils", msg)
                } catch (e: Exception) {
                    Log.e("MemoryUtils", "print failed!", e)
                }

            }
        }
    }

    fun deleteDirectory(dir: File) {
        try {
            if (dir.exists() && dir.isDirectory) {
                // A null listing ends here; an empty directory is deleted as well.
                val files = dir.listFiles() ?: return
                if (files.size != 0) {
                    // Files go directly and subfolders by recursion, so the tree empties bottom-up
                    // before dir.delete, which only removes an empty folder; failed deletes are
                    // not reported.
                    for (file in dir.listFiles()) {
                        if (file.isFile) {
                            file.delete()
                        } else if (file.isDirectory) {
                            deleteDirectory(file) // 递规的方式删除文件夹
                        }
                    }
                }
                dir.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun saveBitmapWithGeneratedName(src: Bitmap?, isRecycleBitmap: Boolean): String {
        // The .jpg suffix makes saveBitmap pick JPEG unless the text from RSAUtils.encrypt itself
        // contains .png.
        val imageName = RSAUtils.encrypt(System.currentTimeMillis().toString() + "") + ".jpg"
        return saveBitmap(src, imageName, isRecycleBitmap)
    }
}
