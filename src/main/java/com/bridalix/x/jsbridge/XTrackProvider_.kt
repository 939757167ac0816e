/*
 * Turns tracking calls from a web page into analytics records. A pageView payload is parsed with
 * Gson into a page record, logged and tracked. An action payload becomes a custom event, and the
 * current page arguments are attached to it before tracking. Both paths also register the page
 * name or page id against the web view's current URL, and both finish the callback even when there
 * is no context.
 */
package com.bridalix.x.jsbridge

import com.bridalix.arch.hybrid.protocol.JSCallback
import com.bridalix.arch.hybrid.protocol.router.MXHybridRouter
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.jsbridge.bean.XTrackAction
import com.bridalix.x.jsbridge.bean.XTrackPageData
import com.bridalix.x.jsbridge.bean.XTrackPageView

open class XTrackProvider_ : XTrackProvider() {

    override fun handleEvent(wrapper: String, param: String, callback: JSCallback) {
        if ("event.track.pageView".equals(wrapper, ignoreCase = true)) {
            // 浏览
            val trackPageView = gson.fromJson(param, XTrackPageView::class.java)
            LoggerUtil.d(
                "XTrackProvider",
                "pageView, pageView=$trackPageView"
            )
            context?.let {
                Mark.getInstance().trackPage(it, XTrackPageData(it, trackPageView))
            }
            // Registration needs both a URL and a non-null name; if either is missing,
            // registration is skipped but the page is still tracked.
            val url = hybridView?.webView?.url
            if (url != null) {
                val name = trackPageView.name
                if (name != null) {
                    MXHybridRouter.getHybrid().registerProvider(context, name, url)
                }
            }
            callback.onFinish()
        } else if ("event.track.action".equals(wrapper, ignoreCase = true)) {
            // 自定义事件
            val trackAction = gson.fromJson(param, XTrackAction::class.java)
            LoggerUtil.d(
                "XTrackProvider",
                "action, trackAction=$trackAction"
            )
            context?.let {
                // A blank page id skips registration, but the event is still tracked.
                val pageId = trackAction.PN
                if (pageId.isNotBlank()) {
                    val url = hybridView?.webView?.url
                    if (url != null) {
                        MXHybridRouter.getHybrid().registerProvider(context, pageId, url)
                    }
                }

                // The page arguments must be set before trackEvent so that the recorded event
                // carries them.
                trackAction.setPageArg(Mark.getInstance().getPageService().getContextPageArgs(it))

                Mark.getInstance().trackEvent(it, trackAction)
            }
            callback.onFinish()
        } else {
            super.handleEvent(wrapper, param, callback)
        }
    }

}
