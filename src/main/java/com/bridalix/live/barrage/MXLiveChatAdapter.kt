/*
 * Diff-based RecyclerView adapter for live chat messages. It maps each message's type code to a
 * view type, then maps that view type to a BarrageVH subclass and layout. getItemViewType and
 * onCreateViewHolder must agree on the codes 1 to 5 and 35, and unknown values on either side fall
 * back to the plain text holder. Full binds go through bindViewAndData and partial diff refreshes
 * go through bindPartViewAndData. Each holder is built with the adapter itself.
 */
package com.bridalix.live.barrage

import android.view.ViewGroup
import com.cyvarel.android.library.style.view.recycler.basediff.BaseDiffAdapter
import com.bridalix.live.barrage.viewholder.BarrageVH
import com.bridalix.live.barrage.viewholder.ChatMessageVHIntoLive
import com.bridalix.live.barrage.viewholder.ChatMessageVHLotto
import com.bridalix.live.barrage.viewholder.ChatMessageVHMute
import com.bridalix.live.barrage.viewholder.ChatMessageVHNotice
import com.bridalix.live.barrage.viewholder.ChatMessageVHText
import com.bridalix.live.barrage.viewholder.ChatMessageVHTextBtn
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEntity

class MXLiveChatAdapter(
    vm: MXBarrageViewModel,
    clazz: Class<LiveChatMessageEntity>?,
) : BaseDiffAdapter<LiveChatMessageEntity, BarrageVH<*>>(clazz) {

    /**
     * The view model passed in at construction. It can be replaced later.
     */
    var viewModel: MXBarrageViewModel = vm

    /**
     * Stays null until a caller assigns it.
     */
    var liveDetail: LiveDetailEntity? = null

    // view types: 1 text, 2 mute, 3 lottery, 4 notice, 5 into live, 35 text with button
    override fun getItemViewType(position: Int): Int {
        // A null entity has a null type, so it falls through to view type 1.
        val itemEntity: LiveChatMessageEntity? = getItem2(position)
        // Message type 3 maps to 2 (mute), 5 stays 5, 18 to 21 all map to 3 (lottery), 35 stays
        // 35, and 998 maps to 4 (notice).
        return when (itemEntity?.type) {
            3 -> {
                2
            }
            5 -> {
                5
            }
            18, 19, 20, 21 -> {
                3
            }
            35 -> {
                35
            }
            998 -> {
                4
            }
            else -> {
                1
            }
        }
    }

    override fun bindChangedItem(holder: BarrageVH<*>, position: Int, newData: LiveChatMessageEntity) {
        //部分刷新
        holder.bindPartViewAndData(position, newData)
    }

    override fun bindItem(holder: BarrageVH<*>, position: Int, data: LiveChatMessageEntity) {
        //全的刷新
        holder.bindViewAndData(position, data)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BarrageVH<*> {
        return when (viewType) {
            1 -> {
                ChatMessageVHText(this, viewGroup, R.layout.barrage_rv_item_live_chat_message)
            }
            5 -> {
                ChatMessageVHIntoLive(this, viewGroup, R.layout.barrage_rv_item_live_chat_message_join)
            }
            // Lottery and text-with-button items share the button layout but use different holder
            // classes.
            3 -> {
                ChatMessageVHLotto(this, viewGroup, R.layout.barrage_rv_item_live_chat_message_btn)
            }
            2 -> {
                ChatMessageVHMute(
                    this,
                    viewGroup,
                    R.layout.barrage_rv_item_live_chat_message_mute
                )
            }
            4 -> {
                ChatMessageVHNotice(
                    this,
                    viewGroup,
                    R.layout.barrage_rv_item_chat_message_notice
                )
            }
            35 -> {
                ChatMessageVHTextBtn(
                    this,
                    viewGroup,
                    R.layout.barrage_rv_item_live_chat_message_btn
                )
            }
            else -> {
                // Any view type not handled above gets the plain text holder, which matches the
                // else branch of getItemViewType.
                ChatMessageVHText(this, viewGroup, R.layout.barrage_rv_item_live_chat_message)
            }
        }

    }

    companion object


}
