/*
 * RxJava function class that hands each BaseResponseEntity to AppHelpers.uploadResponseBody and
 * emits whatever that returns.
 */
package com.github.galnobex.basicpic

import com.obtaren.AppHelpers
import com.github.galnobex.net.retrofit.BaseResponseEntity
import io.reactivex.functions.Function

class UploadPics1Mapper : Function<BaseResponseEntity<*>, Any> {
    @Throws(Exception::class)
    override fun apply(t: BaseResponseEntity<*>): Any {
        return AppHelpers.uploadResponseBody(t)
    }
}
