/*
 * Source-retained marker annotation with no members; its empty companion object lets extension
 * members attach to MXMediaType itself.
 */
package com.bridalix.arch.media.protocol.annotations

import android.os.Build

import androidx.annotation.RequiresApi

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 媒体类型注解
 * */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
@Retention(AnnotationRetention.SOURCE)
annotation class MXMediaType {
    companion object
}
