/*
 * Casts each item to ErrorDTO and then throws NullPointerException; an item that is not an
 * ErrorDTO fails earlier with ClassCastException.
 */
package com.github.galnobex.basicpic

import com.github.galnobex.basic.base.exception.ErrorDTO

import io.reactivex.functions.Consumer

class PicRepositoryImplRequestPicUploadByBytes2<T> : Consumer<T> {
    override fun accept(t: T) {
        val errorDTO = t as ErrorDTO
        throw NullPointerException()
    }
}
