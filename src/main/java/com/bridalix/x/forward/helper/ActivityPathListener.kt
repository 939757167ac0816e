/*
 * Renders fetched activity info into a LiveView placed in the option's frame layout and reports a
 * path result once the rendered poster has been saved as an image. The result is built only inside
 * the image-saved callback, so nothing is reported until rendering produces a file path. The
 * caller's listener is called first with code 1. Then ForwardResultHelper dispatches the same
 * result with code 497.
 */
package com.bridalix.x.forward.helper

import android.content.Context
import com.velvovio.ui.interf.SingleImageCallBack
import com.velvovio.ui.xd.view.LiveView
import com.bridalix.x.forward.listener.OnInfoListener
import com.bridalix.x.forward.protocol.entity.LiveInfo
import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.option.activity.XActivityPathOption
import com.bridalix.x.forward.protocol.result.activity.XActivityPathResult

internal class ActivityPathListener constructor(private val context: Context,
                                                private val option: XActivityPathOption,
                                                private val listener: OnForwardListener<XActivityPathResult>?) : OnInfoListener<LiveInfo> {


    override fun onResult(time: Long, liveInfo: LiveInfo?) {
        LiveView(context).let {
            it.render(liveInfo, option.frameLayout, object : SingleImageCallBack {
                override fun onImageSaved(path: String) {


                    val result = XActivityPathResult().also { result ->
                        result.linkUrl = liveInfo?.linkInfo?.linkUrl ?: ""
                        result.miniLinkUrl = liveInfo?.linkInfo?.miniLinkUrl ?: ""
                        // A link type of exactly "H5" maps to 1; any other value, including a
                        // missing link or missing info, maps to 2.
                        result.linkType = if ("H5" == liveInfo?.linkInfo?.linkType) 1 else 2
                        result.shareT = time
                        result.sharePattern = 4
                        result.channel = -1
                        result.posterPath = path
                        result.data = liveInfo
                        result.extra = option.extra
                    }

                    listener?.onSuccess(1, result)
                    ForwardResultHelper.dispatchResult(497, result)
                }
            })
        }
    }
}
