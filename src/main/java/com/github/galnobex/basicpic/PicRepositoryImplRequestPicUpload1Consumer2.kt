/*
 * Casts each item to IconResponseEntity, requires owner to be set, then throws
 * NullPointerException.
 */
package com.github.galnobex.basicpic

import io.reactivex.functions.Consumer

import java.util.Objects

class PicRepositoryImplRequestPicUpload1Consumer2<T> : Consumer<T> {
    override fun accept(t: T) {
            // An item that is not an IconResponseEntity fails here with ClassCastException before
            // owner is read.
            val entity = t as IconResponseEntity
            Objects.requireNonNull(owner)
            throw NullPointerException()

    }

    /**
     * Must be assigned before accept is called; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var owner: PicRepositoryImplRequestPicUpload1

}
