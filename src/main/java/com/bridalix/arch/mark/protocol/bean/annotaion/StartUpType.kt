/*
 * Marker annotation kept only in source, with no parameters and an empty companion.
 */
package com.bridalix.arch.mark.protocol.bean.annotaion

@Retention(AnnotationRetention.SOURCE)
annotation class StartUpType{
    companion object
}
