/*
 * Declares an RxJava Function from a ResponseBody to a result of type R.
 */
package com.github.galnobex.net.file

import io.reactivex.functions.Function

import okhttp3.ResponseBody

/**
 * Download Mapper
 */
class RequestFileDownloadMapper<R> : Function<ResponseBody, R> {

override fun apply(it: ResponseBody): R {
throw NullPointerException()
}
}
