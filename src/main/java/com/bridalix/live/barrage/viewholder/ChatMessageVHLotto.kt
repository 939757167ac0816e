/*
 * Binds lottery chat messages into a row made of a text and a button. The message type decides how
 * the text is built. Types 18, 20 and 21 put an ellipsized name, colored barrage_color_93E5FF,
 * before the lottery content, and 21 names all winners. Type 19 shows a task-finished line, and
 * any other type sets the text to null. The button's visibility and label, and the text's max
 * width, are then chosen from the body's class. A new LotteryClickListener holding this holder is
 * set on every bind.
 */
package com.bridalix.live.barrage.viewholder

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.bridalix.android.library.kit.util.AkCollectionUtils
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.SizeUtils
import com.bridalix.live.barrage.MXLiveChatAdapter
import com.bridalix.live.barrage.R
import com.bridalix.live.barrage.databinding.BarrageRvItemLiveChatMessageBtnBinding
import app.live.barrage.listener.LotteryClickListener
import com.bridalix.live.barrage.utils.BarrageUtils
import com.bridalix.live.core.protocol.MXLiveSettingsRouter
import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEntity
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgLotteryBaseBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgLotteryFinishTaskBody
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgLotteryWinBody

class ChatMessageVHLotto(
    adapter: MXLiveChatAdapter, viewGroup: ViewGroup, layoutId: Int
) : BarrageVH<BarrageRvItemLiveChatMessageBtnBinding>(adapter, viewGroup, layoutId) {
    /**
     * Exceptions are logged and swallowed here, including a ClassCastException when a body is not
     * the class its type implies.
     */
    override fun bindViewAndData(
        position: Int, data: LiveChatMessageEntity) {
        try {
            bindLottoMessage(data)
        } catch (e: Exception) {
            LoggerUtil.e(
                    TAG,
                    "抽奖消息处理异常(onBindViewAndData)",
                    e)
        }
    }

    /**
     * A partial bind repeats the whole lotto bind.
     */
    override fun bindPartViewAndData(
        position: Int, newData: LiveChatMessageEntity) {
        try {
            bindLottoMessage(newData)
        } catch (e: Exception) {
            LoggerUtil.e(
                    TAG,
                    "抽奖消息处理异常(onBindPartViewAndData)",
                    e)
        }
    }

    /**
     * bind lotto message entity
     */
    fun bindLottoMessage(msgEntity: LiveChatMessageEntity) {
        // Serializes the entity with a new Gson on each bind, only for logging.
        LoggerUtil.d(TAG, "处理抽奖消息:${Gson().toJson(msgEntity)}")
        val tvContent = binding.tvContent
        val textPaint = tvContent.paint
        // Both start as "", so type 21 with no winners builds " content": an empty colored name,
        // then a space.
        var name: String? = ""
        var contentAfterName: String? = ""
        val nameContentSequence: CharSequence? = when (msgEntity.type) {
            // lottery messages, 21 is the win message
            18, 20, 21 -> {
                // Each of the three types must carry a LiveChatMsgLotteryBaseBody, or the cast
                // throws into the caller's catch.
                val pushLotteryMessage = msgEntity.body as LiveChatMsgLotteryBaseBody
                contentAfterName = pushLotteryMessage.content
                if (msgEntity.type == 21) {
                    // For type 21, the same body object is cast again to the win body to read its
                    // winners.
                    val winMessage = msgEntity.body as LiveChatMsgLotteryWinBody
                    // Winners are listed only when userInfo is non-empty; otherwise name stays "".
                    if (!AkCollectionUtils.isCollectionEmpty(winMessage.userInfo)) {
                        // Nicknames are joined with "、" and no trailing separator; for example, A,
                        // B, C becomes "A、B、C".
                        val stringBuilder = StringBuilder()
                        for (i in winMessage.userInfo.indices) {
                            stringBuilder.append(winMessage.userInfo[i].nickName)
                            if (i != winMessage.userInfo.size - 1) {
                                stringBuilder.append("、")
                            }
                        }
                        // The joined list is cut as one string to 150dp, so the later winners may
                        // be replaced by "...".
                        name = BarrageUtils.ellipsizeName(
                                SizeUtils.dp2px(150F),
                                stringBuilder.toString(),
                                textPaint
                        )
                        // With two or more winners, the count formatted into
                        // barrage_lotto_msg_audiences_desc is put before the content; a single
                        // winner leaves the content unchanged.
                        if (winMessage.userInfo.size > 1) {
                            contentAfterName = viewGroup.context.resources.getString(
                                            R.string.barrage_lotto_msg_audiences_desc,
                                            winMessage.userInfo.size
                                    ) + contentAfterName
                        }
                    }
                } else {
                    // Types 18 and 20 show the body's own nickName.
                    name = BarrageUtils.ellipsizeName(
                            SizeUtils.dp2px(150F),
                            pushLotteryMessage.nickName,
                            textPaint
                    )
                }
                // The result is "name content" with only the name colored.
                BarrageUtils.buildSenderSpan(
                    viewGroup.context, R.color.barrage_color_93E5FF,
                    name!!,
                    contentAfterName!!
                )
            }
            // lottery task finished
            19 -> {
                // Type 19 must carry a LiveChatMsgLotteryFinishTaskBody.
                val messageEntity = msgEntity.body as LiveChatMsgLotteryFinishTaskBody
                // TextUtils.equals treats two null codes as equal, so a null user code on both
                // sides counts as self.
                if (TextUtils.equals(
                                messageEntity.userCode,
                                MXLiveSettingsRouter.getInstance().getUserCode()
                        )) { //是自己
                    // For the current user, only specContent is shown and it is colored whole,
                    // with no name.
                    val currentColor =
                        ContextCompat.getColor(viewGroup.context, R.color.barrage_color_FFA4C2)
                    val specContent = messageEntity.specContent
                    // A null or empty specContent yields an empty spannable rather than null.
                    if (TextUtils.isEmpty(specContent)) {
                        SpannableString("")
                    } else {
                        val spannable = SpannableString(specContent)
                        val newColorSpan = ForegroundColorSpan(currentColor)
                        // INCLUSIVE_EXCLUSIVE means text inserted at the start would take the
                        // color, while text appended at the end would not.
                        spannable.setSpan(
                            newColorSpan,
                            0,
                            specContent.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        spannable
                    }
                } else {
                    // For other users, the text reads as nickname plus content, the same as for
                    // types 18 and 20.
                    BarrageUtils.buildSenderSpan(
                            viewGroup.context,
                            R.color.barrage_color_93E5FF,
                            BarrageUtils.ellipsizeName(
                                    SizeUtils.dp2px(150F),
                                    messageEntity.nickName, textPaint
                            )!!,
                            messageEntity.content
                    )
                }
            }
            else -> null
        }
        // Types outside 18 to 21 set null here, which clears the row's text.
        tvContent.text = nameContentSequence
        // The button is chosen by the body's class, not by the type checked above.
        if (msgEntity.body is LiveChatMsgLotteryBaseBody) {
            binding.tvBtn.visibility = View.VISIBLE
            // A win message offers the check-list label; every other lottery body offers the join
            // label.
            if (msgEntity.type == 21) {
                binding.tvBtn.setText(R.string.barrage_lotto_check_list)
            } else {
                binding.tvBtn.setText(R.string.barrage_lotto_goto_join)
            }
            // With the button shown, the text is capped 30dp narrower than without it.
            binding.tvContent.maxWidth = SizeUtils.dp2px(200F)
        } else {
            binding.tvContent.maxWidth = SizeUtils.dp2px(230F)
            binding.tvBtn.visibility = View.GONE
        }
        // A listener is set even when the button is hidden, replacing any earlier one on a
        // recycled row.
        binding.tvBtn.setOnClickListener(LotteryClickListener(this))
    }

    /**
     * DEFAULT_TYPE is public; TAG is used only by this holder's log lines.
     */
    companion object {
        /**
         * default type
         */
         const val DEFAULT_TYPE = 0

        //TAG
        private const val TAG = "ChatMessageVHLotto"
    }
}
