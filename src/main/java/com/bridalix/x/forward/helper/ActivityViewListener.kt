/*
 * Renders fetched activity info into a LiveView inside the option's frame layout, then scales it
 * and reports the live view itself as the result. render is called before ScaleUtils.scale, and
 * the result is built only when the scale callback fires.
 */
package com.bridalix.x.forward.helper

import android.content.Context
import com.velvovio.ui.util.ScaleCallBack
import com.velvovio.ui.util.ScaleUtils
import com.velvovio.ui.xd.view.LiveView
import com.bridalix.x.forward.listener.OnInfoListener
import com.bridalix.x.forward.protocol.entity.LiveInfo
import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.option.activity.XActivityViewOption
import com.bridalix.x.forward.protocol.result.activity.XActivityViewResult

internal class ActivityViewListener constructor(private val option: XActivityViewOption,
                                                private val context: Context,
                                                private val listener: OnForwardListener<XActivityViewResult>?) : OnInfoListener<LiveInfo> {


    override fun onResult(time: Long, liveInfo: LiveInfo?) {
        // Without a frame layout the method returns silently, and neither the caller's listener
        // nor ForwardResultHelper are called.
        val frameLayout = option.frameLayout ?: return
        val view = LiveView(context)

        val callback1 = object : ScaleCallBack {
            override fun onScaled(mWidth: Float, mRtio: Float) {

                val result = XActivityViewResult().also {
                    it.linkUrl = liveInfo?.linkInfo?.linkUrl ?: ""
                    it.miniLinkUrl = liveInfo?.linkInfo?.miniLinkUrl ?: ""
                    it.linkType = if ("H5" == liveInfo?.linkInfo?.linkType) 1 else 2
                    it.shareT = time
                    it.sharePattern = 4
                    it.channel = -1
                    it.view = view
                    // The scaled width is truncated toward zero, so 320.7 becomes 320.
                    it.viewWidth = mWidth.toInt()
                    it.data = liveInfo
                    it.extra = option.extra
                }

                listener?.onSuccess(1, result)
                // After the caller gets code 1, ForwardResultHelper dispatches the same result
                // with code 1009.
                ForwardResultHelper.dispatchResult(1009, result)

            }
        }



        view.render(liveInfo, frameLayout, null)
        // ScaleUtils gets the binding's xLiveCl child, the fixed 375 by 536 size and
        // option.viewHeight, and calls callback1 when done.
        ScaleUtils.scale(frameLayout, view.dataBinding.xLiveCl, 375f,
                536f, option.viewHeight, callback1)
    }
}
