/*
 * An RxJava observer of the upload response. It passes the response body to onSuccess when
 * isSuccess is true, and otherwise answers 104.
 */
package com.bridalix.arch.hybrid.jsbridge

import com.bridalix.arch.hybrid.protocol.JSCallback
import com.github.galnobex.basicpic.IconResponseEntity
import com.github.galnobex.net.retrofit.BaseResponseEntity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Answers the page with what the file service returned for the upload.
 */
class UploadFileObserver(
    private val provider: MXMediaProvider,
    private val callback: JSCallback
) : Observer<BaseResponseEntity<IconResponseEntity>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: BaseResponseEntity<IconResponseEntity>) {
        if (response.isSuccess) {
            callback.onSuccess(response.body)
        } else {
            // A null errMsg falls back to the default message "上传失败".
            callback.onError(104, response.errMsg ?: "上传失败")
        }
    }

    override fun onError(e: Throwable) {
        // A stream error that has no message uses the same default text.
        callback.onError(104, e.message ?: "上传失败")
    }

    override fun onComplete() {}
}
