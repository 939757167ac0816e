package com.github.galnobex.basicpic

import io.reactivex.functions.Action

/**
 * Action whose run body is empty, so invoking it has no effect.
 */
class PicRepositoryImplRequestPicUploadByBytes3 : Action {
    override fun run() {
    }
}
