/*
 * Provides the base view holder for barrage chat rows. Each subclass fills its row through two
 * abstract binds, a full one and a partial one. The adapter and parent stay available to
 * subclasses, for example to reach the parent's context.
 */
package com.bridalix.live.barrage.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.bridalix.live.barrage.MXLiveChatAdapter
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEntity

/**
 * The layout is inflated into a binding with attachToRoot false, so the RecyclerView attaches the
 * row view itself.
 */
abstract class BarrageVH<Binding : ViewDataBinding>(
    val adapter: MXLiveChatAdapter, val viewGroup: ViewGroup, layoutId: Int
) : ChatViewModelViewHolder<Binding>(
    DataBindingUtil.inflate(
        LayoutInflater.from(viewGroup.context), layoutId, viewGroup, false
    )
) {
    /**
     * 绑定数据
     * @param position position
     * @param data item data
     */
    abstract fun bindViewAndData(position: Int, data: LiveChatMessageEntity)

    /**
     * 回话框设置数据
     * @param position position
     * @param newData data
     */
    abstract fun bindPartViewAndData(position: Int, newData: LiveChatMessageEntity)

}
