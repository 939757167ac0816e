/*
 * Shows mute and unmute events as one colored line in the live chat list. Both bind entry points
 * from BarrageVH route to bindMuteMessage. Any exception is reported through logCheckedError, so
 * one bad message does not break the list. bindMuteMessage picks a string from the room-wide
 * range, the operation type, and whether the current viewer is among the affected users. Entities
 * whose body is not a LiveChatMessageMuteBody leave the view unchanged, so a recycled row keeps
 * its previous text.
 */
package com.bridalix.live.barrage.viewholder

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.helper.logCheckedError
import com.google.gson.Gson
import com.bridalix.android.library.kit.util.span.SpanHelper
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.live.barrage.MXLiveChatAdapter
import com.bridalix.live.barrage.R
import com.bridalix.live.barrage.databinding.BarrageRvItemLiveChatMessageMuteBinding
import com.bridalix.live.core.protocol.MXLiveSettingsRouter
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEntity
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageMuteBody

internal class ChatMessageVHMute(adapter: MXLiveChatAdapter, viewGroup: ViewGroup, layoutId: Int) :
    BarrageVH<BarrageRvItemLiveChatMessageMuteBinding>(adapter, viewGroup, layoutId) {
    /**
     * A partial rebind gets the same full rendering as a complete bind, because the mute text
     * depends only on the entity and the current user.
     */
    override fun bindPartViewAndData(position: Int, newData: LiveChatMessageEntity) {
        try {
            bindMuteMessage(newData)
        } catch (e: Exception) {
            logCheckedError(
                "禁言消息处理异常(onBindPartViewAndData)", "message", e, "throwable",
                TAG, "禁言消息处理异常(onBindPartViewAndData)", e
            )
        }
    }

    override fun bindViewAndData(position: Int, data: LiveChatMessageEntity) {
        try {
            bindMuteMessage(data)
        } catch (e: Exception) {
            logCheckedError(
                "禁言消息处理异常(onBindViewAndData)", "message", e, "throwable",
                TAG, "禁言消息处理异常(onBindViewAndData)", e
            )
        }
    }

    /**
     * 禁言消息
     */
    fun bindMuteMessage(newData: LiveChatMessageEntity) {
        // 禁言消息
        val messageEntity = newData
        // Only a mute body is handled. Any other body returns without touching tvContent.
        if (messageEntity.body is LiveChatMessageMuteBody) {
            LoggerUtil.d(ChatMessageVHMute.TAG, "处理禁言信息:" + Gson().toJson(messageEntity))
            val msgMuteBody = messageEntity.body as LiveChatMessageMuteBody
            val tvContent = binding.idTxt
            val context = viewGroup.context
            var content: String? = null
            /*禁言事件范围，1全体禁言*/
            if (msgMuteBody.range == 1) {
                // Only operationType 1 counts as turning mute on. Any other value, including 0 or
                // an unknown code, falls through to the close-all string.
                content = if (msgMuteBody.operationType == 1) {// 直播间全体禁言
                    context.getString(R.string.barrage_live_chat_msg_open_mute_all)
                } else {// 直播间关闭全部禁言
                    context.getString(R.string.barrage_live_chat_msg_close_mute_all)
                }
            } else {
                // 禁言操作 1:禁言，其他:取消禁言
                if (msgMuteBody.operationType == 1) {
                    // The viewer is matched by the user id from MXLiveSettingsRouter, so they get
                    // a second-person message instead of a nickname. For example, users [5, 9]
                    // with a current id of 9 selects barrage_live_bus_mute_you; with a current id
                    // of 3 it shows shutUpUserNickName followed by
                    // barrage_live_chat_msg_mute_only.
                    if (msgMuteBody.users.contains(MXLiveSettingsRouter.getInstance().getUserId())) {
                        content = context.getString(R.string.barrage_live_bus_mute_you)
                    } else {
                        // 单个禁言
                        content = msgMuteBody.shutUpUserNickName +
                                context.getString(R.string.barrage_live_chat_msg_mute_only)
                    }
                } else {
                    // This is the same viewer check as the mute branch, but for lifting a mute. It
                    // selects the "only you" unmute string when the viewer's id is in users.
                    if (msgMuteBody.users.contains(MXLiveSettingsRouter.getInstance().getUserId())) {
                        content = context.getString(R.string.barrage_live_chat_msg_close_mute_only_you)
                    } else {
                        // 取消单个禁言
                        content = msgMuteBody.shutUpUserNickName +
                                context.getString(R.string.barrage_live_chat_msg_close_mute_only)
                    }
                }
            }
            // The text to color and the full text are the same string, so the whole line is drawn
            // in barrage_color_93E5FF.
            tvContent.setText(
                SpanHelper.buildColorSpan(
                    ContextCompat.getColor(
                        context, R.color.barrage_color_93E5FF
                    ), content, content
                )
            )
        }
    }

    companion object {
        private const val TAG = "ChatMessageVHMute"
    }

}
