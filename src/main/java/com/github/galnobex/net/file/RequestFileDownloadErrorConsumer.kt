/*
 * Prints the stack trace of each error it receives; every value passed in must be a Throwable for
 * the cast.
 */
package com.github.galnobex.net.file

import io.reactivex.functions.Consumer

/**
 * Download Error Consumer
 */
class RequestFileDownloadErrorConsumer<T> : Consumer<T> {

    override fun accept(error: T) {
        (error as Throwable).printStackTrace()
    }
}
