/*
 * Shows a join message in one text view. For a type 5 entity with a LiveChatMessageIntoRoomBody,
 * it writes the user's nickname, cut to 150dp and colored barrage_color_white, followed by a space
 * and the body's desc. Full and partial binds run the same method. Both catch and log any
 * exception, so a malformed message does not throw out of the adapter's bind.
 */
package com.bridalix.live.barrage.viewholder

import android.view.ViewGroup

import com.google.gson.Gson
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.SizeUtils
import com.bridalix.live.barrage.MXLiveChatAdapter
import com.bridalix.live.barrage.R
import com.bridalix.live.barrage.databinding.BarrageRvItemLiveChatMessageJoinBinding
import com.bridalix.live.barrage.utils.BarrageUtils
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEntity
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageIntoRoomBody

class ChatMessageVHIntoLive(
    adapter: MXLiveChatAdapter, viewGroup: ViewGroup, layoutId: Int
) : BarrageVH<BarrageRvItemLiveChatMessageJoinBinding>(adapter, viewGroup, layoutId) {
    override fun bindViewAndData(
        position: Int, data: LiveChatMessageEntity
    ) {
        // Any exception from binding is logged with TAG and swallowed.
        try {
            bindIntoRoomMessage(data)
        } catch (e: Exception) {
            LoggerUtil.e(
                TAG,
                "进入直播间消息处理异常(onBindViewAndData)",
                e)
        }
    }

    /**
     * A partial bind does the same full work as bindViewAndData.
     */
    override fun bindPartViewAndData(
        position: Int, newData: LiveChatMessageEntity) {
        try {
            bindIntoRoomMessage(newData)
        } catch (e: Exception) {
            LoggerUtil.e(
                TAG,
                "进入直播间消息处理异常(onBindPartViewAndData)",
                e)
        }
    }

    /**
     * bind into room message entity
     * @param messageEntity message entity
     */
    fun bindIntoRoomMessage(messageEntity: LiveChatMessageEntity) {
        // 5: into room message
        if (messageEntity.type == 5) {
            // The width cap is the screen width less 100dp; for example, at density 3 on a 1080px
            // screen, 1080 - 300 = 780px.
            binding.idTxt.maxWidth = DisplayUtils.getScreenWidth() - SizeUtils.dp2px(100F)
            // When the body is another class, the text is not touched and keeps its previous
            // content.
            if (messageEntity.body is LiveChatMessageIntoRoomBody) {
                // A new Gson serializes the whole entity on every bind, only for this debug line.
                LoggerUtil.d(TAG, "处理进入直播间消息:${Gson().toJson(messageEntity)}")
                val data = messageEntity.body as LiveChatMessageIntoRoomBody
                // ellipsizeName never returns null here: it gives "", the full name, or a prefix
                // plus "...". That makes the !! hold, and the result becomes "name desc" with only
                // the name colored.
                binding.idTxt.text = BarrageUtils.buildSenderSpan(
                    viewGroup.context, R.color.barrage_color_white,
                    BarrageUtils.ellipsizeName(
                        SizeUtils.dp2px(150F),
                        data.userNickName,
                        binding.idTxt.paint
                    )!!,
                    data.desc
                )
            }
        }
    }

    /**
     * TAG labels every log line from this holder.
     */
    companion object {
        //TAG
        private const val TAG = "ChatMessageVHIntoLive"
    }
}
