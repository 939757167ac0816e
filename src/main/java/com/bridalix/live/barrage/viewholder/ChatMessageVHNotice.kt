/*
 * Shows a reminder notice as plain, unstyled text in the live chat list. Both bind entry points
 * call bindNoticeMessage and pass any exception to logCheckedError. Only entities with a
 * LiveChatMessageTextBody are drawn, and the content is copied into tvNoticeContent as is.
 */
package com.bridalix.live.barrage.viewholder

import android.view.ViewGroup
import app.helper.logCheckedError
import com.google.gson.Gson
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.live.barrage.MXLiveChatAdapter
import com.bridalix.live.barrage.databinding.BarrageRvItemChatMessageNoticeBinding
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEntity
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageTextBody

class ChatMessageVHNotice(adapter: MXLiveChatAdapter, viewGroup: ViewGroup, layoutId: Int) :
    BarrageVH<BarrageRvItemChatMessageNoticeBinding>(adapter, viewGroup, layoutId) {

    override fun bindPartViewAndData(position: Int, newData: LiveChatMessageEntity) {
        try {
            bindNoticeMessage(newData)
        } catch (e: Exception) {
            logCheckedError(
                "温馨上当提醒消息处理异常(onBindPartViewAndData)", "message", e, "throwable",
                TAG, "温馨上当提醒消息处理异常(onBindPartViewAndData)", e
            )
        }
    }

    override fun bindViewAndData(position: Int, data: LiveChatMessageEntity) {
        try {
            bindNoticeMessage(data)
        } catch (e: Exception) {
            logCheckedError(
                "温馨上当提醒消息处理异常(onBindViewAndData)", "message", e, "throwable",
                TAG, "温馨上当提醒消息处理异常(onBindViewAndData)", e
            )
        }
    }

    /**
     * The message type is not checked here, only the body class. A text body of any type is shown
     * verbatim, and any other body leaves the previous text in place.
     */
    fun bindNoticeMessage(messageEntity: LiveChatMessageEntity) {
        if (messageEntity.body is LiveChatMessageTextBody) {
            LoggerUtil.d(TAG, "处理温馨上当提醒消息:" + Gson().toJson(messageEntity))
            val messageText = (messageEntity.body as LiveChatMessageTextBody).content
            binding.tvNoticeContent.text = messageText
        }
    }

    companion object {
        private const val TAG = "ChatMessageVHNotice"
    }
}
