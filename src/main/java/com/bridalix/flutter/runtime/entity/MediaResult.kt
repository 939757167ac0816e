/*
 * Turns picked media files into the maps returned to Flutter, with one builder for images (type 1)
 * and one for videos (type 2). Each builder filters the incoming list by concrete file class, then
 * reads URIs and sizes from each matching file. It collects one nested map per file. The video
 * builder also pulls a frame from the video, writes it to a new JPEG image file and reports that
 * file as the cover.
 */
package com.bridalix.flutter.runtime.entity

import android.graphics.Bitmap
import com.bridalix.arch.media.protocol.files.MXImageFile
import com.bridalix.arch.media.protocol.files.MXMediaFile
import com.bridalix.arch.media.protocol.files.MXVideoFile
import com.bridalix.arch.utils.LoggerUtil
import java.io.File

object MediaResult {
    /**
     * 返回图片结果集
     * {
     *      "type":1,
     *      "images":[
     *          {"path":"图片文件路径",“"ext":"图片扩展名","width":宽度,"height":高度},
            ]
     * }
     */
    fun buildImageResult(files: List<MXMediaFile>): Map<String, Any> {
        val resultMap = mutableMapOf<String, Any>()
        resultMap["type"] = 1
        val images = mutableListOf<Any>()
        // Entries that are not MXImageFile are skipped, so an empty or video-only list still
        // yields type 1 with an empty images list.
        files.forEach {
            if (it is MXImageFile) {
                val (width, height) = it.imageSize
                // "ext" is the file name's extension, or "jpg" when it has none.
                val image = mapOf(
                    "path" to it.uri.toString(),
                    "ext" to File(it.getFileNameOr("")).extension.ifBlank { "jpg" },
                    "width" to width,
                    "height" to height
                )
                images.add(image)
            }
        }
        resultMap["images"] = images
        return resultMap
    }

    /**
     * 返回视频结果集
     * {
     *      "type":2,
     *      "videos":[
     *          {"cover":{"path":"视频封面文件路径","width":封面宽度,"height":封面高度},
     *           "item":{"path":"视频文件路径",“"ext":"视频扩展名"}
     *          },
            ]
     * }
     */
    fun buildVideoResult(videoFiles: List<MXMediaFile>): Map<String, Any> {
        val resultMap = mutableMapOf<String, Any>()
        resultMap["type"] = 2
        val videos = mutableListOf<Any>()
        // Only MXVideoFile entries add an item; other entries are skipped and leave the videos
        // list unchanged.
        videoFiles.forEach { video ->
            if (video is MXVideoFile) {
                val (width, height) = video.videoSize
                @Suppress("ReplaceGetOrSet")
                val cover = video.createRetriever()?.run {
                    try {
                        getFrameAtTime()?.let { bitmap ->
                            val output = MXImageFile.createImageFile()
                            val outputStream = output.openWriteStream()
                            if (null != outputStream) {
                                outputStream.use {
                                    // Writes the frame as a JPEG at quality 100 into the new image
                                    // file's write stream.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                                    it.close()
                                }
                            }
                            // Makes the new image file the value of run, and so the cover.
                            return@run output
                        }
                        null
                    } catch (e: Exception) {
                        LoggerUtil.e("MXVideoFile", "getCover, failed!", e)
                        null
                    } finally {
                        release()
                    }
                }
                // A null cover gives empty path and ext strings. The cover's width and height come
                // from the video size, not from the extracted frame.
                val item = mapOf(
                    "item" to mapOf(
                        "path" to video.uri.toString(),
                        "ext" to File(video.getFileNameOr("")).extension.ifBlank { "mp4" }
                    ),
                    "cover" to mapOf(
                        "path" to (cover?.path2 ?: ""),
                        "ext" to (cover?.let { File(it.getFileNameOr("")).extension.ifBlank { "jpg" } } ?: ""),
                        "width" to width,
                        "height" to height
                    )
                )
                videos.add(item)
            }
        }
        resultMap["videos"] = videos
        return resultMap
    }
}
