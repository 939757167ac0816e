/*
 * Throws NullPointerException each time run is invoked.
 */
package com.github.galnobex.basicpic

import io.reactivex.functions.Action

class PicRepositoryImplRequestPicUploadSafeSubscribe5 : Action {
    override fun run() {
        throw NullPointerException()
    }
}
