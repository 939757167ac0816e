/*
 * Renders outgoing text rows for business types 0 and 1 in a text bubble. The row shows a fixed
 * label only for the call-an-agent type; anything else shows a placeholder naming the content type
 * and logs an error. It wires the long-click and, in multi-select mode, the click handlers that
 * come from BaseViewHolder.
 */
package com.welrerio.im.ui.chat.viewholder.biz;

import android.text.TextUtils;
import android.view.ViewGroup;

import app.helper.TextBuilders;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.emoji.Emoji;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

/**
 * 业务类型文本消息
 * Text message view holder
 */
@MessageCard(bizType = {0, 1}, cardType = CardType.SEND)
public class BizSendTextViewHolder extends BaseViewHolder {
    private static final String TAG = "BizSendTextViewHolder";

    public BizSendTextViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_cm_send_text;
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) return;
        //文本内容
        String text = null;
        //人工文本消息
        if (getMessage().getBizType() == BizType.BIZ_1_CALL_ARTIFICIAL) {
            text = "联系人工";
        }
        if (TextUtils.isEmpty(text)) {
            // The placeholder embeds getContentType(), and the error log adds the whole message so
            // the unhandled type can be identified.
            text = TextBuilders.newBuilderStr("[不支持的消息类型（").append(getMessage().getContentType()).append("）]").toString();
            IMLogger.e(TAG, TextBuilders.newBuilderTwoStr(text, ", Message:").append(getMessage()).toString());
        }
        Emoji.setTextSpanned(text_content, text, 2);
        // The message is stored as a tag on the view so the shared long-click listener can find
        // which message was pressed.
        text_content.setTag(R.id.chat_message, getMessage());
        text_content.setOnLongClickListener(itemLongOnClick);

        // With the selection checkbox shown, taps on the row and on the text both go to
        // itemOnClick, each tagged with the message.
        if (showCheckBox) {
            rootLayout.setTag(R.id.chat_message, getMessage());
            rootLayout.setOnClickListener(itemOnClick);
            text_content.setOnClickListener(itemOnClick);
        }
    }
}
