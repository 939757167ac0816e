/*
 * Deletes the held file; when deletion succeeds it checks that owner is set and throws
 * NullPointerException, and when deletion fails run returns normally.
 */
package com.github.galnobex.basicpic

import io.reactivex.functions.Action

import java.io.File
import java.util.Objects

class PicRepositoryImplRequestPicUpload1Action4 : Action {
    override fun run() {
            if (file.delete()) {
                Objects.requireNonNull(owner)
                throw NullPointerException()
            }
    }

    /**
     * Both lateinit fields must be assigned before run is called, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var owner: PicRepositoryImplRequestPicUpload1
    lateinit var file: File
}
