/*
 * Renders ordinary chat messages. Both bind paths call bindTextMessage, which acts only on type 1
 * entities that carry a LiveChatMessageTextBody. Host messages (liveUserRole 20) get an icon in
 * front of the text instead of a sender name. All other senders get an ellipsized name, passed to
 * SpanHelper.buildColorSpan together with the full line. A failure while building the text blanks
 * the row, and the outer catch logs anything thrown elsewhere.
 */
package com.bridalix.live.barrage.viewholder

import android.text.Spannable
import android.text.SpannableString
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.helper.logCheckedError
import com.google.gson.Gson
import com.bridalix.android.library.kit.util.span.CenterImageSpan
import com.bridalix.android.library.kit.util.span.SpanHelper
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.SizeUtils
import com.bridalix.live.barrage.MXLiveChatAdapter
import com.bridalix.live.barrage.R
import com.bridalix.live.barrage.databinding.BarrageRvItemLiveChatMessageBinding
import com.bridalix.live.barrage.utils.BarrageUtils
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEntity
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageTextBody

class ChatMessageVHText(adapter: MXLiveChatAdapter, viewGroup: ViewGroup, layoutId: Int) :
    BarrageVH<BarrageRvItemLiveChatMessageBinding>(adapter, viewGroup, layoutId) {

    override fun bindPartViewAndData(position: Int, newData: LiveChatMessageEntity) {
        try {
            bindTextMessage(newData)
        } catch (e: Exception) {
            logCheckedError(
                "普通消息处理异常(onBindPartViewAndData)", "message", e, "throwable",
                TAG, "普通消息处理异常(onBindPartViewAndData)", e
            )
        }
    }

    override fun bindViewAndData(position: Int, data: LiveChatMessageEntity) {
        try {
            bindTextMessage(data)
        } catch (e: Exception) {
            logCheckedError(
                "普通消息处理异常(onBindViewAndData)", "message", e, "throwable",
                TAG, "普通消息处理异常(onBindViewAndData)", e
            )
        }
    }

    fun bindTextMessage(msgEntity: LiveChatMessageEntity) {
        // 普通消息类型
        if (msgEntity.type == 1) {
            if (msgEntity.body is LiveChatMessageTextBody) {
                LoggerUtil.d(TAG, "处理普通消息信息:" + Gson().toJson(msgEntity))
                val tvContent = binding.tvMessageContent
                var builder: Spannable? = null
                try {
                    if (msgEntity.liveUserRole == 20) {
                        val context = viewGroup.context
                        // 主播
                        val messageContent: String = (msgEntity.body as LiveChatMessageTextBody).content
                        // Three spaces are added in front so that the image span on index 0 to 1
                        // covers the first space, leaving two spaces between the icon and the
                        // text. For example, "hi" becomes "   hi" with the icon on the first
                        // character.
                        val contentText = "   " + messageContent
                        builder = SpannableString(contentText)
                        val compereDrawable = ContextCompat.getDrawable(context, R.drawable.barrage_ic_live_compere)
                        // The image span draws the drawable within its bounds, so they are set to
                        // its intrinsic size. The !! throws if the resource can't be loaded, and
                        // that exception is caught below.
                        compereDrawable!!.setBounds(0, 0, compereDrawable.getIntrinsicWidth(), compereDrawable.getIntrinsicHeight())
                        val compereSpan: CenterImageSpan = CenterImageSpan(compereDrawable)
                        builder.setSpan(compereSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    } else {
                        val context = viewGroup.context
                        // A null sender name becomes "", so the line then starts with a single
                        // space. Otherwise the name is shortened to fit 150dp, measured with this
                        // TextView's own paint.
                        var name = if (msgEntity.senderName == null) "" else BarrageUtils.ellipsizeName(SizeUtils.dp2px(150f), msgEntity.senderName, binding.tvMessageContent.paint)!!
                        var content: String = (msgEntity.body as LiveChatMessageTextBody).content
                        // For example, the name "Ann" and the content "hi" give messageText "Ann
                        // hi".
                        var messageText = name + " " + content
                        builder = SpanHelper.buildColorSpan(
                            ContextCompat.getColor(context, R.color.barrage_color_93E5FF),
                            name,
                            messageText
                        )
                    }
                } catch (e: Exception) {
                    // Any exception while building the spans ends with null text. setText(null)
                    // shows an empty row rather than content left over from an earlier bind.
                    builder = null
                }
                tvContent.setText(builder)
            }
        }
    }

    companion object {
        private const val TAG = "ChatMessageVHText"
    }

}
