/*
 * Declares the share calls reached through the router service. There is one app-id setup call and
 * four share calls. Each share call sends either a built request or a text with images, either to
 * a chat session or to the timeline.
 */
package com.prirofen.protocol.share

import android.app.Activity
import android.content.Context
import com.github.galnobex.router_service.IRouterService

/**
 * The share service ("LIB_SHARE"): WeChat session and timeline.
 */
interface IShareProtocol : IRouterService {
    fun setAppId(context: Context, appId: String?, type: Int)

    /**
     * The request is passed as its Builder rather than as a built ShareRequestVO.
     */
    fun shareToSession(activity: Activity, request: ShareRequestVO.Builder, listener: IPlatformShareListener)

    fun shareToTimeline(activity: Activity, request: ShareRequestVO.Builder, listener: IPlatformShareListener)

    fun shareImagesToSession(activity: Activity, text: String?, images: List<String>, requestCode: Int, listener: IPlatformShareListener)

    fun shareImagesToTimeline(activity: Activity, text: String?, images: List<String>, requestCode: Int, listener: IPlatformShareListener)
}
