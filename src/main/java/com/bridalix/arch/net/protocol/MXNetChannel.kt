/*
 * Declares an annotation with SOURCE retention, so it is unavailable at runtime.
 */
package com.bridalix.arch.net.protocol

@Retention(AnnotationRetention.SOURCE)
annotation class MXNetChannel {
    companion object
}
