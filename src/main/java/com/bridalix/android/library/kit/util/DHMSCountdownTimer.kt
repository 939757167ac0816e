/*
 * Runs a self-repeating one-second tick on the main thread, where each message with the matching
 * code schedules the next one.
 */
package com.bridalix.android.library.kit.util

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * 倒数计时工具类
 */
class DHMSCountdownTimer : Handler(Looper.getMainLooper()) {
    /** 倒数计时器监听 */
    var listener: DHMSCountdownTimerListener? = null

    // 处理消息
    override fun handleMessage(msg: Message?) {
        // 1秒1次
        if (msg?.what == 1736) {
            // Rescheduling from inside the handler keeps the tick running, and this method has no
            // end condition.
            sendEmptyMessageDelayed(1736, 1000)
        }
    }

    companion object
}
