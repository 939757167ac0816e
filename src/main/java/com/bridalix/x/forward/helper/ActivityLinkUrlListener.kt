/*
 * Turns fetched activity info into a URL build result: the H5 link becomes linkUrl, or an empty
 * string when the link is missing, and the request timestamp becomes shareT. It reports success
 * with code 1; a failed request, where liveInfo is null, goes to onError instead.
 */
package com.bridalix.x.forward.helper

import com.bridalix.x.forward.listener.OnInfoListener
import com.bridalix.x.forward.protocol.entity.LiveInfo
import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.option.activity.XActivityUrlBuildOption
import com.bridalix.x.forward.protocol.result.activity.XActivityUrlBuildResult

internal class ActivityLinkUrlListener constructor(private val option: XActivityUrlBuildOption,
                                                   private val listener: OnForwardListener<XActivityUrlBuildResult>?) : OnInfoListener<LiveInfo> {

    override fun onResult(time: Long, liveInfo: LiveInfo?) {
        if (liveInfo == null) {
            listener?.onError(IllegalStateException("activity info not fetched"), option.extra)
            return
        }
        val result = XActivityUrlBuildResult().also {
            it.linkUrl = liveInfo?.linkInfo?.h5LinkUrl ?: ""
            it.shareT = time
            it.data = liveInfo
            it.extra = option.extra
        }
        listener?.onSuccess(1, result)
    }
}
