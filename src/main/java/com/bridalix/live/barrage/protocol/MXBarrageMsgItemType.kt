/*
 * Declares an annotation kept at runtime, so reflection can read it.
 */
package com.bridalix.live.barrage.protocol

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class MXBarrageMsgItemType {
    companion object
}
