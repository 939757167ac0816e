/*
 * Hands the activity info to a LiveView created without a context and converts 375 dp with no
 * context, discarding the value. It then throws NullPointerException instead of returning
 * normally.
 */
package com.bridalix.x.forward.helper

import com.velvovio.ui.xd.view.LiveView
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.x.forward.listener.OnInfoListener
import com.bridalix.x.forward.protocol.entity.LiveInfo

internal class ActivityPosterListener : OnInfoListener<LiveInfo> {
    override fun onResult(time: Long, liveInfo: LiveInfo?) {
        LiveView(null).setForwardInfo(liveInfo)
        DisplayUtils.dp2px(null, 375f)
        // no context is available here, so this path always fails
        throw NullPointerException()
    }
}
