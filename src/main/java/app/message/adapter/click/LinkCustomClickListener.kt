/*
 * Handles a tap on a custom link message. It opens the link's URL through Rudolph and tracks a
 * resource click only when the adapter shows the history page. It then sends VIEW_NOW feedback for
 * the message, marks the item as viewed and asks the adapter to redraw that row. No guard comes
 * before these steps, so each tap repeats all of them.
 */
package app.message.adapter.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.altavik.android.rudolph.Rudolph
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.repository.api.ApiHelper
import com.bridalix.x.soul.engine.view.adapter.MessageAdapter
import com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel

/**
 * LinkCustomClickListener : 查看链接消息点击实现
 */
class LinkCustomClickListener(
    val link: HttpApiModel.LinkCustom,
    val adapter: MessageAdapter,
    val holder: RecyclerView.ViewHolder,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The link is opened first, before any tracking or feedback, and it is opened on every
        // page type.
        Rudolph.builder(link.link).build().open()
        if (adapter.pageName == "page_history_message") {
            val config = link.tag as QueryHistoryMessageViewmodel.HistoryConfig?
            val pop =
                (holder as MessageAdapter.LinkCustomViewHolder).binding.titleText.text.toString()
            ResourceClickEvent(v.context).apply {
                attach(
                    mutableMapOf(
                        Pair("soul_message_id", config?.messageId ?: ""),
                        Pair("soul_message_type", "LINK_CUSTOM"),
                        Pair("page_name", "灵魂引擎历史消息"),
                        Pair("page_desc", config?.title ?: ""),
                        Pair("btn_name", pop),
                        Pair("resource_type", "推荐自定义链接"),
                        Pair("resource_url", link.link)
                    )
                )
            }.also {
                Mark.getInstance().track(v.context, it)
            }
        }
        // Other page types take the id from the HistoryConfig tag, or an empty one when the tag is null.
        val messageId = when (adapter.pageName) {
            "page_bottom_dialog" -> {
                (adapter.msgViewmodel as PullMessageViewmodel).messageResponseLiveData.value?.messageId ?: ""
            }
            else -> {
                (link.tag as QueryHistoryMessageViewmodel.HistoryConfig?)?.messageId ?: ""
            }
        }
        // Feedback is sent on every page type, with type LINK_CUSTOM, action VIEW_NOW and an empty
        // fourth argument.
        ApiHelper.messageFeedback(
            messageId, "LINK_CUSTOM", "VIEW_NOW", ""
        )
        // viewResult is set before notifyItemChanged so that the rebind shows the viewed text.
        // position must still be this row's adapter position, or a different row is refreshed.
        link.viewResult = "已查看"
        adapter.notifyItemChanged(position)
    }
}
