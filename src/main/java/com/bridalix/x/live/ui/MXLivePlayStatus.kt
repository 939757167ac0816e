package com.bridalix.x.live.ui

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 *
 * 直播时的不同状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MXLivePlayStatus
