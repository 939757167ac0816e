/*
 * Throws NullPointerException for every ErrorDTO passed to it, whatever the error contains, so any
 * stream calling it ends with that exception.
 */
package com.github.galnobex.basicpic

import com.github.galnobex.basic.base.exception.ErrorDTO

import io.reactivex.functions.Consumer

class PicRepositoryImplRequestPicUploadSafeSubscribe4 : Consumer<ErrorDTO> {
    override fun accept(errorDTO: ErrorDTO) {
        throw NullPointerException()
    }
}
