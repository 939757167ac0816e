/*
 * On each run, calls the owner's current listener, if any.
 */
package com.bridalix.x.home.utils

import java.util.TimerTask

class TitleTimerTask constructor(
    private val owner: TitleTimerUtils,
) : TimerTask() {
    override fun run() {
        owner.listener?.run()
    }
}
