/*
 * Maps every IconResponseEntity to the same constant empty String, ignoring the entity's contents.
 */
package com.github.galnobex.basicpic

import io.reactivex.functions.Function

class PicRepositoryImplRequestPicUpload2 : Function<IconResponseEntity, String> {
    override fun apply(icon: IconResponseEntity): String {
        return ""
    }
}
