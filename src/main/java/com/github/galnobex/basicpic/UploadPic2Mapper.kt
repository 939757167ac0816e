/*
 * Singleton RxJava function that maps any BaseResponseEntity to whatever
 * AppHelpers.uploadResponseBody returns for it.
 */
package com.github.galnobex.basicpic

import com.obtaren.AppHelpers
import com.github.galnobex.net.retrofit.BaseResponseEntity
import io.reactivex.functions.Function

object UploadPic2Mapper : Function<BaseResponseEntity<*>, Any> {

    @Throws(Exception::class)
    override fun apply(t: BaseResponseEntity<*>): Any {
        return AppHelpers.uploadResponseBody(t)
    }
}
