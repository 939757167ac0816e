/*
 * Source-retained annotation for share-mode values, so the compiler discards it.
 */
package com.bridalix.x.forward.protocol.interf

/**
 * 分享模式
 */
@Retention(AnnotationRetention.SOURCE)
annotation class XForwardMode {
    companion object
}
