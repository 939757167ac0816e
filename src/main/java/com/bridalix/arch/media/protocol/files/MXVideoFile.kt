/*
 * Video flavour of MXMediaFile that reads duration and frame size through a MediaMetadataRetriever
 * fed from a read descriptor. createRetriever returns a retriever it has not released, so its
 * caller owns the release. getDuration and getVideoSize each create their own retriever and
 * release it in finally.
 */
package com.bridalix.arch.media.protocol.files

import android.media.MediaMetadataRetriever
import android.net.Uri

import com.bridalix.arch.utils.LoggerUtil

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class MXVideoFile : MXMediaFile {
    constructor(url: String) : super(File(url))
    constructor(uri: Uri) : super(uri)
    constructor(file: File) : super(file)

    /**
     * 获取视频时长
     * (ms)
     * */
    @Throws(IOException::class)
    fun getDuration(): Long {
        createRetriever()?.let { mmr ->
            try {
                // The duration is a millisecond string, so "12500" gives 12500L and a missing
                // value gives 0. Non-numeric text throws, is logged, and falls through to 0;
                // release runs in finally before either return.
                return mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            } catch (e: Exception) {
                LoggerUtil.e("MXVideoFile", "getDuration error!", e)
            } finally {
                mmr.release()
            }
        }

        return 0L
    }

    @Throws(FileNotFoundException::class)
    fun createRetriever(): MediaMetadataRetriever? {
        // setDataSource 返回后即可关闭文件描述符
        openParcelFileDescriptor("r")?.use { parcelFileDescriptor ->
            parcelFileDescriptor.fileDescriptor?.let { fileDescriptor ->
                val mmr = MediaMetadataRetriever()
                try {
                    mmr.setDataSource(fileDescriptor)
                } catch (e: Exception) {
                    mmr.release()
                    throw e
                }
                return mmr
            }
        }

        // Returns null when the descriptor or its FileDescriptor is null; a missing file throws
        // FileNotFoundException instead.
        return null
    }

    /**
     * 宽=IntArray[0]，高=IntArray[1]
     * */
    @Throws(IOException::class)
    fun getVideoSize(): IntArray {
        val intArray = IntArray(2)

        createRetriever()?.let {
            try {
                // A missing or non-numeric width or height becomes 0.
                intArray[0] = it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
                intArray[1] = it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            } catch (e: Exception) {
                LoggerUtil.e("MXVideoFile", "getSize error!", e)
            } finally {
                it.release()
            }
        }

        return intArray
    }

    companion object
}
