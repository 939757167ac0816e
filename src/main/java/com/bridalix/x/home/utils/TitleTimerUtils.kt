/*
 * Shared holder of a Timer, its task and a listener that TitleTimerTask invokes. cancelTimer stops
 * and clears both the timer and the task.
 */
package com.bridalix.x.home.utils

import java.util.Timer
import java.util.TimerTask

class TitleTimerUtils {
    var timer: Timer? = null
    var timerTask: TimerTask? = null
    companion object {
        /**
         * Created on first read; assigning null makes the next read create a fresh one.
         */
        var instance: TitleTimerUtils? = null
            get() {
                if (field == null) {
                    field = TitleTimerUtils()
                }
                return field
            }
    }

    /**
     * 清空
     */
    fun cancelTimer() {
        timerTask?.cancel()
        timerTask = null
        timer?.cancel()
        timer = null
    }
    interface TimerLister{
        fun run()
    }
    var listener : TimerLister? = null
}
