/*
 * Receives the outcome of a poster share and turns a success into an XActivityPosterResult for the
 * caller and for ForwardResultHelper, also recording a forward event with pattern 4. Its fields
 * are assigned from outside and must be set before a callback runs. Because option is lateinit, a
 * callback arriving before it is set throws.
 */
package com.bridalix.x.forward.helper

import com.bridalix.arch.share.protocol.calback.ShareResultCallBack
import com.bridalix.x.forward.protocol.entity.LiveInfo
import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.option.activity.XActivityPosterOption
import com.bridalix.x.forward.protocol.result.activity.XActivityPosterResult
import com.bridalix.x.forward.utils.TrackLinkUtils

internal class ActivityPosterShareCallback : ShareResultCallBack {
    var info: LiveInfo? = null
    var time: Long = 0L
    lateinit var option: XActivityPosterOption
    var listener: OnForwardListener<XActivityPosterResult>? = null

    override fun onSuccess(channel: Int, prevResult: Any?) {
        val result = XActivityPosterResult().also {
            it.linkUrl = info?.linkInfo?.linkUrl ?: ""
            it.miniLinkUrl = info?.linkInfo?.miniLinkUrl ?: ""
            it.linkType = if ("H5" == info?.linkInfo?.linkType) 1 else 2
            it.shareT = time
            it.sharePattern = 4
            // The channel comes from the share callback, unlike the path and view results in this
            // package, which use -1.
            it.channel = channel
            it.data = info
            it.extra = option.extra
        }
        listener?.onSuccess(1, result)
        TrackLinkUtils.trackForward(option.activityId, 4, info)
        ForwardResultHelper.dispatchResult(1, result)
    }

    override fun onError(throwable: Throwable, prevResult: Any?) {
        listener?.onError(throwable, prevResult)
        ForwardResultHelper.dispatchError(throwable, prevResult)
    }
}
