/*
 * Opens the custom link held in the view model's errorLiveData, then closes the dialog. A null or
 * blank value is only logged, and so is a URL that XRouter reports as supported. Any other URL is
 * opened through Rudolph, after which a "LINK_CUSTOM"/"VIEW_NOW" feedback is sent and, when a
 * message response exists, a resource click event is tracked.
 */
package dialog.bottom.listeners

import android.view.View
import cn.altavik.android.rudolph.Rudolph
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.router.protocol.XRouterRouter
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.repository.api.ApiHelper
import com.bridalix.x.soul.engine.view.fragment.BottomDialogFragment

class LinkCustomClickListener(
    private val fragment: BottomDialogFragment
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // 打开自定义链接
        val url = fragment.viewModel.errorLiveData.value
        LoggerUtil.info("BottomDialogFragment", "initLinkCustom, url=$url")
        if (url.isNullOrBlank()) {
            LoggerUtil.error("BottomDialogFragment", "initLinkCustom, url is null!")
        } else {
            val xRouter = XRouterRouter.getXRouter()
            // Only URLs XRouter does not support are opened here; supported ones fall to the error
            // log in the else branch.
            if (!xRouter.isSupportedUrl(url)) {
                Rudolph.builder(url).build().open(fragment.context)
                // 记录上报与埋点
                val response = fragment.viewModel.messageResponseLiveData.value
                // 上报
                ApiHelper.messageFeedback(response?.messageId ?: "", "LINK_CUSTOM", "VIEW_NOW", "")
                // 埋点
                val ext = HttpApiModel.LinkCustom(response?.headImgUrl?:"", response?.subTitle.toString(), response?.materialUrl ?: "")
                // The feedback above is sent even with no response, but the tracking event is
                // built only when one exists.
                response?.let {
                    val event = ResourceClickEvent(fragment).apply {
                        attach(
                            mapOf(
                                "soul_message_id" to it.messageId,
                                "soul_message_type" to it.type,
                                "page_name" to "灵魂瀑布流",
                                "page_desc" to it.subTitle,
                                "btn_name" to "立即查看",
                                "resource_type" to "推荐自定义链接",
                                "resource_url" to ext.link
                            )
                        )
                    }
                    // Without a context the event is built but never tracked.
                    fragment.context?.let { context ->
                        Mark.getInstance().track(context, event)
                    }
                }
            } else {
                LoggerUtil.error("BottomDialogFragment", "initLinkCustom, 与当前页面地址相同!")
            }
        }
        // Reached on every path, so the dialog closes whether the link opened, was rejected or was
        // blank.
        fragment.close()
    }

}
