package com.bridalix.android.library.kit.util

/**
 * 倒数计时监听
 */
interface DHMSCountdownTimerListener
