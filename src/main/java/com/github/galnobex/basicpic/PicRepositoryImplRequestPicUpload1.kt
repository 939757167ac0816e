/*
 * Checks whether its argument is a File and ends with NullPointerException in every case, building
 * an ErrorDTO first when the argument is null.
 */
package com.github.galnobex.basicpic

import com.github.galnobex.basic.base.exception.ErrorDTO

import io.reactivex.functions.Consumer

import java.io.File

class PicRepositoryImplRequestPicUpload1 : Consumer<Any?> {
    override fun accept(pathMorePart: Any?) {
        // Casting to File? throws ClassCastException for a non-null argument that is not a File,
        // so only null enters this branch.
        if (pathMorePart as File? == null) {
            ErrorDTO("图片压缩异常")
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
