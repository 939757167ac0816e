/*
 * Source-only annotation marking the Int argument of setPriority; its companion declares no
 * values.
 */
package com.bridalix.arch.imageloader.protocol

/**
 * 图片加载优先级
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MXPriority {

    companion object

}
