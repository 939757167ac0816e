/*
 * Casts each item to ErrorDTO, checks that owner is set, and then throws NullPointerException
 * whatever the item contains.
 */
package com.github.galnobex.basicpic

import com.github.galnobex.basic.base.exception.ErrorDTO

import io.reactivex.functions.Consumer

import java.util.Objects

class PicRepositoryImplRequestPicUpload1Consumer3<T> : Consumer<T> {

    override fun accept(t: T) {
        // An item of any other type fails here with ClassCastException before owner is read.
        val errorDTO = t as ErrorDTO
        Objects.requireNonNull(owner)
        throw NullPointerException()

    }

    /**
     * Must be set before accept is called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var owner: PicRepositoryImplRequestPicUpload1
}
