/*
 * Renders a forward notice as a line of text plus an action button. Both bind entry points call
 * bindTextBtnMessage and report exceptions through logCheckedError. Only type 35 entities with a
 * LiveChatMessageForwardNotice body are drawn. The text comes from BarrageUtils.buildSenderSpan,
 * using the original nickname and forwardDesc1. The button is made visible, given a label and
 * wired to a ForwardNoticeClickListener built from this holder, the context and the notice.
 */
package com.bridalix.live.barrage.viewholder

import android.view.View
import android.view.ViewGroup
import app.helper.logCheckedError
import app.live.barrage.listener.ForwardNoticeClickListener
import com.google.gson.Gson
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.live.barrage.MXLiveChatAdapter
import com.bridalix.live.barrage.R
import com.bridalix.live.barrage.databinding.BarrageRvItemLiveChatMessageBtnBinding
import com.bridalix.live.barrage.utils.BarrageUtils
import com.bridalix.live.core.protocol.business.entity.LiveChatMessageForwardNotice
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEntity

class ChatMessageVHTextBtn(adapter: MXLiveChatAdapter, viewGroup: ViewGroup, layoutId: Int) :
    BarrageVH<BarrageRvItemLiveChatMessageBtnBinding>(adapter, viewGroup, layoutId) {

    override fun bindPartViewAndData(position: Int, newData: LiveChatMessageEntity) {
        try {
            bindTextBtnMessage(newData)
        } catch (e: Exception) {
            logCheckedError(
                "处理带按钮消息场景(onBindPartViewAndData)", "message", e, "throwable",
                TAG, "处理带按钮消息场景(onBindPartViewAndData)", e
            )
        }
    }

    override fun bindViewAndData(position: Int, data: LiveChatMessageEntity) {
        try {
            bindTextBtnMessage(data)
        } catch (e: Exception) {
            logCheckedError(
                "处理带按钮消息场景(onBindViewAndData)", "message", e, "throwable",
                TAG, "处理带按钮消息场景(onBindViewAndData)", e
            )
        }
    }

    fun bindTextBtnMessage(messageEntity: LiveChatMessageEntity) {
        // 转发消息场合
        if (messageEntity.type == 35) {
            val context = viewGroup.context
            // Other bodies leave the text, the button visibility and the click listener exactly as
            // an earlier bind set them.
            if (messageEntity.body is LiveChatMessageForwardNotice) {
                LoggerUtil.d(TAG, "处理转发消息场合:" + Gson().toJson(messageEntity))
                val forwardNotice = messageEntity.body as LiveChatMessageForwardNotice
                // 设置消息渲染
                binding.tvContent.setText(
                    BarrageUtils.buildSenderSpan(
                        viewGroup.context, R.color.barrage_color_93E5FF,
                        forwardNotice.originalNickName,
                        forwardNotice.forwardDesc1
                    )
                )
                // 设置按钮渲染
                binding.tvBtn.setVisibility(View.VISIBLE)
                binding.tvBtn.setText("我也转发")
                // A new listener is set on every bind, replacing the previous one. This way a
                // recycled row's button acts on the notice bound now, not on an earlier one.
                binding.tvBtn.setOnClickListener(ForwardNoticeClickListener(this, context, forwardNotice))
            }
        }
    }

    companion object {
        private const val TAG = "ChatMessageVHTextBtn"
        const val DEFAULT_VALUE = 0
    }
}
