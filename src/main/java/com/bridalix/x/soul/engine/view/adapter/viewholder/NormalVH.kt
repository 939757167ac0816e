/*
 * Binds a plain text message row. It shows the subtitle and the view result, loads the message's
 * head image, and loads the current user's avatar cropped to a circle. In history mode it also
 * records an exposure from the HistoryConfig stored in the tag and attaches a long-click listener
 * to the head image.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.view.ViewGroup
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ItemNormalBinding
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.model.MessageType
import com.bridalix.x.soul.engine.track.SoulEngineTrackResourceExposeEvent
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel

class NormalVH(parent: ViewGroup) : AbsVH<ItemNormalBinding, MessageType>(parent, R.layout.item_normal) {
    companion object {
        const val VIEW_TYPE = 0
    }

    override fun bind(position: Int, type: MessageType) {
        val normal = type as HttpApiModel.Normal
        (binding as ItemNormalBinding).apply {
            subTitleView.text = normal.subTitle
            viewResultView.text = normal.viewResult
            MXImageLoader
                .getInstance()
                .with(itemView.context)
                .load(normal.headImgUrl)
                .placeholder(R.mipmap.empty_default)
                .into(headImageView)
            // The avatar comes from the app settings for the signed-in user and not from the
            // message, so every row shows the same picture.
            MXImageLoader
                .getInstance()
                .with(itemView.context)
                .load(XAppSettingsRouter.getAppSettings().getUserAvatar())
                .placeholder(R.mipmap.history_item_head_default)
                .circleCrop()
                .into(avatarView)
            // Live rows neither record an exposure nor set a long-click listener here.
            if (isHistory) {
                // The nullable cast lets a null tag through as a null config to both recordHistory
                // and HistoryLongClickListener; a tag of another type throws.
                val historyConfig = normal.tag as QueryHistoryMessageViewmodel.HistoryConfig?
                SoulEngineTrackResourceExposeEvent
                    .recordHistory(itemView.context, historyConfig, position)
                headImageView.setOnLongClickListener(
                    HistoryLongClickListener(
                        historyConfig,
                        this@NormalVH
                    )
                )
            }
        }
    }
}
