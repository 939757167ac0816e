/*
 * Binds one material message card and reports an exposure event each time the card is bound. The
 * card shows the material's name, its description, its first image and a forward button whose
 * state follows the material's action result. Image clicks go to MaterialItemClickListener and
 * forward clicks go to MaterialForwardClickListener, and both get this holder and the adapter
 * position. Tracking data comes from the live message view model when the holder is not in history
 * mode, and from the HistoryConfig kept in the material's tag when it is.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.text.TextUtils
import android.view.ViewGroup
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent
import com.bridalix.x.soul.engine.R
import com.bridalix.x.soul.engine.databinding.ItemMaterialBinding
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.model.MessageType
import com.bridalix.x.soul.engine.track.SoulEngineTrackResourceExposeEvent
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel
import common.track.rank.util.TextFormatUtil

class MaterialVH(parent: ViewGroup) : AbsVH<ItemMaterialBinding, MessageType>(parent, R.layout.item_material) {
    companion object {
        const val VIEW_TYPE = 0
    }

    override fun bind(position: Int, type: MessageType) {
        // The cast throws ClassCastException if the adapter hands this holder anything but a
        // Material, so dispatch by view type must match.
        val material = type as HttpApiModel.Material
        (binding as ItemMaterialBinding).apply {
            nameView.text = material.name
            descView.text = material.desc
            // Only the first image of the material is shown
            material.materialImgs?.firstOrNull()?.let {
                MXImageLoader
                    .getInstance()
                    .with(itemView.context)
                    .load(it)
                    .placeholder(R.mipmap.empty_default)
                    .into(imageView)
            }
            // A new listener is created on every bind so that it captures the position current at
            // this bind.
            imageView.setOnClickListener(
                MaterialItemClickListener(
                    this@MaterialVH,
                    material,
                    position
                )
            )
            // TextUtils.equals is null-safe, so a null actionResult counts as not forwarded and
            // shows the first-time label.
            val isForward = TextUtils.equals("已转发", material.actionResult)
            forwardLayout.isSelected = isForward
            forwardText.text = if (isForward) "再次转发" else "转发赚钱"
            forwardLayout.setOnClickListener(
                MaterialForwardClickListener(
                    material,
                    this@MaterialVH,
                    position
                )
            )
            // Exposure is reported on every bind, so an item scrolled back into view is reported
            // again; both branches build the same keys with different sources.
            if (isHistory.not()) {
                // If no view model is returned, nothing is reported for this bind.
                pullMessageViewmodel()?.let {
                    // The LiveData value may be null, and then page_desc and soul_message_id fall
                    // back to empty strings.
                    val messageResponse = it.messageResponse.value
                    val context = itemView.context
                    val props = mutableMapOf<String, Any>().apply {
                        this["page_name"] = "灵魂瀑布流"
                        this["resource_type"] = "推荐素材卡片"
                        this["page_desc"] = messageResponse?.subTitle ?: ""
                        this["soul_message_id"] = messageResponse?.messageId ?: ""
                        this["soul_message_type"] = "MATERIAL"
                        // resourceRank receives the map under construction, so it can see the keys
                        // already put above it.
                        this["resource_rank"] =
                            TextFormatUtil.resourceRank(
                                material,
                                this,
                                "material_id",
                                "material_name",
                                "material_type",
                                position,
                                1
                            )
                    }
                    ResourceExposeEvent(context).setProperties(props)
                    SoulEngineTrackResourceExposeEvent.report(context, props)
                }
            } else if (isHistory) {
                val context = itemView.context
                // The nullable cast turns a null tag into empty page_desc and message id, but a
                // tag of another type still throws.
                val historyConfig = material.tag as QueryHistoryMessageViewmodel.HistoryConfig?
                val props: MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
                    this["page_name"] = "灵魂引擎历史消息"
                    this["resource_type"] = "推荐素材卡片"
                    this["page_desc"] = historyConfig?.subTitle ?: ""
                    this["soul_message_id"] = historyConfig?.messageId ?: ""
                    this["soul_message_type"] = "MATERIAL"
                    this["resource_rank"] =
                        TextFormatUtil.resourceRank(
                            material,
                            this,
                            "material_id",
                            "material_name",
                            "material_type",
                            position,
                            1
                        )
                }
                ResourceExposeEvent(context).setProperties(props)
                SoulEngineTrackResourceExposeEvent.report(context, props)
            }
        }

    }
}
