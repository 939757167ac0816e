/*
 * Receives the subscription's Disposable, as an onSubscribe callback does, and throws
 * NullPointerException every time it is called.
 */
package com.github.galnobex.basicpic

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class PicRepositoryImplRequestPicUploadSafeSubscribe6 : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        throw NullPointerException()
    }
}
