/*
 * Source-only marker annotation with an empty companion and no declared values.
 */
package com.bridalix.arch.imageloader.protocol

/**
 * 图片解码格式
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MXDecodeFormat {

    companion object

}
