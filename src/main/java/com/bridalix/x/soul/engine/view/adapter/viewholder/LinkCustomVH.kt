/*
 * Binds a custom-link message: it sets the subtitle, turns the message's view status into the
 * button label, and loads the message's head image and the current user's avatar. In history mode
 * only, it also reports two exposure events and adds a long-press listener to the head image.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.view.ViewGroup

import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ItemLinkCustomBinding
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.model.MessageType
import com.bridalix.x.soul.engine.track.SoulEngineTrackResourceExposeEvent
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel

class LinkCustomVH(parent: ViewGroup) : AbsVH<ItemLinkCustomBinding, MessageType>(
    parent, R.layout.item_link_custom
) {
    companion object {
        const val VIEW_TYPE_DEFAULT = 0
    }


    override fun bind(position: Int, message: MessageType) {
        // This standalone cast smart-casts message to LinkCustom for the rest of bind and throws
        // for any other type.
        message as HttpApiModel.LinkCustom
        binding.tvSubTitle.text = message.subTitle
        // For example, "已查看" becomes "再次查看" and "稍后查看" becomes "立即查看"; any unmatched value,
        // including null, falls back to "查看".
        binding.btnView.text =
            when (message.viewResult) {
                "已读" -> "已读"
                "已查看" -> "再次查看"
                "稍后查看" -> "立即查看"
                else -> "查看"
            }
        binding.btnView.setOnClickListener(LinkClickListener(message, this@LinkCustomVH, position))
        MXImageLoader.getInstance().with(itemView.context)
            .load(message.headImgUrl)
            .placeholder(R.mipmap.empty_default)
            .into(binding.ivHead)
        // The avatar comes from the settings router, not from the message, so every card shows the
        // current user, drawn as a circle.
        MXImageLoader.getInstance().with(itemView.context)
            .load(XAppSettingsRouter.getAppSettings().getUserAvatar())
            .placeholder(R.mipmap.history_item_head_default)
            .asCircle()
            .into(binding.ivAvatar)
        // Live cards send no exposure event and get no long-click listener.
        if (isHistory) {
            SoulEngineTrackResourceExposeEvent.track(
                itemView.context,
                mapOf(
                    "soul_message_id" to ((message.tag as QueryHistoryMessageViewmodel.HistoryConfig?)?.messageId
                        ?: ""),
                    "soul_message_type" to "LINK_CUSTOM",
                    "page_name" to "灵魂引擎历史消息",
                    "page_desc" to ((message.tag as QueryHistoryMessageViewmodel.HistoryConfig?)?.subTitle
                        ?: ""),
                    "resource_type" to "推荐自定义链接",
                    "resource_url" to message.link,
                    "resource_rank" to position + 1
                )
            )
            // This second report receives the tag, possibly null, and the raw 0-based position,
            // unlike the 1-based rank above.
            SoulEngineTrackResourceExposeEvent.reportHistoryExpose(
                itemView.context,
                (message.tag as QueryHistoryMessageViewmodel.HistoryConfig?),
                position
            )
            binding.ivHead.setOnLongClickListener(
                LinkLongClickListener(
                    message.tag as QueryHistoryMessageViewmodel.HistoryConfig?,
                    this@LinkCustomVH
                )
            )
        }
    }
}
