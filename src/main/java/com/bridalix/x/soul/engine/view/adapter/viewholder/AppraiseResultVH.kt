/*
 * Shows the result of an appraisal: its text, plus a like or unlike icon chosen by whether
 * viewResult contains the like character. A null viewResult shows the unlike icon. The user's head
 * image appears only in the history list; otherwise it is GONE, so it takes no space.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ItemAppraiseResultBinding
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.model.MessageType

class AppraiseResultVH(parent: ViewGroup) : AbsVH<ItemAppraiseResultBinding, MessageType>(parent, R.layout.item_appraise_result) {

    override fun bind(position: Int, message: MessageType) {
        val appraiseResult = message as HttpApiModel.AppraiseResult
        binding.tvAppraise.text = appraiseResult.appraiseStr
        val viewResult = appraiseResult.viewResult
        val like = if (viewResult != null && viewResult.contains("赞")) R.mipmap.goods_like else R.mipmap.goods_unlike
        binding.ivAppraise.setImageResource(like)

        if (isHistory) {
            binding.ivHead.visibility = View.VISIBLE
            MXImageLoader.get().with(itemView.context)
                .load(XAppSettingsRouter.getAppSettings().headImageUrl())
                .placeholder(R.mipmap.history_item_head_default)
                .roundedCorners()
                .into(binding.ivHead)
        } else {
            binding.ivHead.visibility = View.GONE
        }
    }

}
