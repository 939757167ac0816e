/*
 * An RxJava observer of a single File. onNext saves the file to the album and answers onFinish
 * when saveToPhotoAlbum returns true, or 104 when it returns false.
 */
package com.bridalix.arch.hybrid.jsbridge

import android.content.Context
import com.bridalix.arch.hybrid.jsbridge.utils.Base64Util
import com.bridalix.arch.hybrid.protocol.JSCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File

/**
 * Puts a downloaded picture into the photo album and answers the page.
 */
class MediaSaveObserver(
    private val provider: MXMediaProvider,
    private val context: Context,
    private val callback: JSCallback
) : Observer<File> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(file: File) {
        if (Base64Util.saveToPhotoAlbum(context, file)) {
            callback.onFinish()
        } else {
            callback.onError(104, "图片保存到相册失败！")
        }
    }

    /**
     * An upstream error produces the same 104 message as a failed save, so the page cannot tell
     * the two apart.
     */
    override fun onError(e: Throwable) {
        callback.onError(104, "图片保存到相册失败！")
    }

    override fun onComplete() {}
}
