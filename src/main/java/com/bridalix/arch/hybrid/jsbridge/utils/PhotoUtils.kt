/*
 * Holds a nested observer type that extends MXLifecycleObserver for File emissions.
 */
package com.bridalix.arch.hybrid.jsbridge.utils

import com.bridalix.arch.net.protocol.rx.MXLifecycleObserver
import java.io.File

class PhotoUtils{
    class DownloadObserver : MXLifecycleObserver<File>() {
        override fun onNext(data: File) {
            throw NullPointerException()
        }

        override fun onError(e: Throwable) {
            throw NullPointerException()
        }

    }
}
