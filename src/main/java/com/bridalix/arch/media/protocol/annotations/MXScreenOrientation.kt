package com.bridalix.arch.media.protocol.annotations

import android.os.Build

import androidx.annotation.RequiresApi

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 横竖屏模式
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
@Retention(AnnotationRetention.SOURCE)
annotation class MXScreenOrientation {

}
