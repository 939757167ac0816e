/*
 * Mutable success flag, set from the constructor's isSuccess argument in init.
 */
package com.bridalix.flutter.runtime.protocol.event

/**
 * 生成海报链接
 */
class ForwardPosterEvent(isSuccess: Boolean, id: Int) {
    var isSuccess = false

    init {
        this.isSuccess = isSuccess
    }
}
