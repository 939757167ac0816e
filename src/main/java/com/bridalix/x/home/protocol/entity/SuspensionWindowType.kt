/*
 * Declares a source-retained annotation with an empty companion; it is dropped when compiled.
 */
package com.bridalix.x.home.protocol.entity

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class SuspensionWindowType {
    companion object
}
