/*
 * Casts each item to IconResponseEntity, then throws NullPointerException; an item of another type
 * fails earlier with ClassCastException.
 */
package com.github.galnobex.basicpic

import io.reactivex.functions.Consumer

class PicRepositoryImplRequestPicUploadByBytes1<T> : Consumer<T> {
    override fun accept(t: T) {
        val entity = t as IconResponseEntity
        throw NullPointerException()
    }
}
