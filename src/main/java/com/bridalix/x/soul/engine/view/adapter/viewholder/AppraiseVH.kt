/*
 * Shows an appraisal prompt with like and dislike buttons. Each listener captures the appraisal
 * and the bound position, so a rebind replaces them. In the history list the user's head image is
 * loaded. Otherwise it is INVISIBLE, which keeps its space, unlike the GONE used by
 * AppraiseResultVH.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ItemAppraiseBinding
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.model.MessageType

class AppraiseVH(parent: ViewGroup) : AbsVH<ItemAppraiseBinding, MessageType>(parent, R.layout.item_appraise) {

    override fun bind(position: Int, message: MessageType) {
        val appraise = message as HttpApiModel.Appraise

        if (isHistory) {
            binding.ivHead.visibility = View.VISIBLE
            MXImageLoader.get().with(itemView.context)
                .load(XAppSettingsRouter.getAppSettings().headImageUrl())
                .placeholder(R.mipmap.history_item_head_default)
                .roundedCorners()
                .into(binding.ivHead)
        } else {
            binding.ivHead.visibility = View.INVISIBLE
        }

        binding.btLike.setOnClickListener(LikeClickListener(appraise, this, position))
        binding.btDislike.setOnClickListener(DislikeClickListener(appraise, this, position))
    }

    companion object {
        const val defaultValue = 0
    }
}
