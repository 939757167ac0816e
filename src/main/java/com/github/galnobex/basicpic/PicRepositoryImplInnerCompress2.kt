/*
 * Throws NullPointerException for every file it receives, so a stream calling it ends with that
 * error.
 */
package com.github.galnobex.basicpic

import io.reactivex.functions.Consumer

import java.io.File

class PicRepositoryImplInnerCompress2 : Consumer<File> {
    override fun accept(file: File) {
        throw NullPointerException()
    }
}
