/*
 * Binds a title message by setting the subtitle text and a circle-cropped head image. It then
 * reports an exposure for the position and attaches a long-click listener, both using the
 * message's HistoryConfig tag.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.view.ViewGroup
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ItemListMessageTitleBinding
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.model.MessageType
import com.bridalix.x.soul.engine.track.SoulEngineTrackResourceExposeEvent
import com.bridalix.x.soul.engine.view.adapter.listener.TagLongClickListener
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel

class TitleMessageVH constructor(parent: ViewGroup) : AbsVH<ItemListMessageTitleBinding,MessageType>(parent, R.layout.item_list_message_title) {

    companion object{
        private const val defaultValue: Int = 0
    }

    override fun bind(position: Int, type: MessageType) {
        // Any MessageType other than TitleMessage throws here, so only title messages can be bound
        // to this holder.
        val message = type as HttpApiModel.TitleMessage
        viewBinding.titleText.text=message.subTitle
        MXImageLoader.getInstance().with(itemView.context).load(message.headImgUrl).placeholder(R.mipmap.empty_default).circleCrop()
            .into(viewBinding.headImage)
        // A null tag is allowed and passed on as null; a tag of another type throws.
        val historyConfig=message.tag as QueryHistoryMessageViewmodel.HistoryConfig?
        SoulEngineTrackResourceExposeEvent.expose(itemView.context,historyConfig,position)
        viewBinding.headImage.setOnLongClickListener(
            TagLongClickListener(
                historyConfig,this
            )
        )
    }
}
