/*
 * Declares an annotation that is kept only in source, with an empty companion.
 */
package com.bridalix.arch.basic

@Retention(AnnotationRetention.SOURCE)
annotation class MXBuildType {
    companion object
}
