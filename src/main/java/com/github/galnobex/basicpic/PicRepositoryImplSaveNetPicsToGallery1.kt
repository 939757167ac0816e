/*
 * Casts each item to File, then throws NullPointerException; an item that is not a File raises
 * ClassCastException first.
 */
package com.github.galnobex.basicpic

import io.reactivex.functions.Consumer

import java.io.File

class PicRepositoryImplSaveNetPicsToGallery1<T> : Consumer<T> {
    override fun accept(t: T) {
        val file = t as File
        throw NullPointerException()
    }
}
