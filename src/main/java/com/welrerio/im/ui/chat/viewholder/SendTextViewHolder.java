/*
 * Renders the bubble for sent messages whose body is a TextBody, AltBody, AltAllBody or
 * GroupNoticeBody. bindMessage pulls the string from the body that matches the content type,
 * substitutes a logged placeholder when nothing usable is found, and renders the result with Emoji
 * spans. Long-press always goes to itemLongOnClick; taps are wired only while the selection check
 * box is shown.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.AltAllBody;
import com.welrerio.im.akc.db.protocol.message.body.AltBody;
import com.welrerio.im.akc.db.protocol.message.body.GroupNoticeBody;
import com.welrerio.im.akc.db.protocol.message.body.TextBody;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.emoji.Emoji;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

@Keep
@MessageCard(cardType = CardType.SEND, contentType = {
        0,
        6,
        7,
        206
})
public class SendTextViewHolder extends BaseViewHolder {

    private static final String TAG = "SendTextViewHolder";

    @Override
    public int getLayout() {
        return R.layout.item_msg_send_text;
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }
        String content = null;
        // For TYPE_TEXT a missing body and an empty content string both leave content null, so
        // they reach the placeholder below instead of returning early.
        if (getMessage().getContentType() == ContentType.TYPE_TEXT) {
            TextBody textBody = getMessage().getBodyOf(TextBody.class);
            if (textBody == null || TextUtils.isEmpty(textBody.content)) {
                content = null;
            } else {
                content = textBody.content;
            }
        } else if (getMessage().getContentType() == ContentType.TYPE_ALT) {
            AltBody altBody = getMessage().getBodyOf(AltBody.class);
            // A missing AltBody, AltAllBody or GroupNoticeBody returns before any text, tag or
            // listener is set.
            if (altBody == null) {
                return;
            }
            content = altBody.content;
        } else if (getMessage().getContentType() == ContentType.TYPE_ALT_ALL) {
            AltAllBody altAllBody = getMessage().getBodyOf(AltAllBody.class);
            if (altAllBody == null) {
                return;
            }
            content = altAllBody.content;
        } else if (getMessage().getContentType() == ContentType.TYPE_SYS_GROUP_NOTICE) {
            GroupNoticeBody groupNoticeBody = getMessage().getBodyOf(GroupNoticeBody.class);
            if (groupNoticeBody == null) {
                return;
            }
            content = groupNoticeBody.getDescription();
        }

        // Reached for empty content or for a content type that none of the branches match; the
        // label embeds the numeric content type between full-width parentheses, and the whole
        // message is logged as an error.
        if (TextUtils.isEmpty(content)) {
            content = new StringBuilder("[不支持的消息类型（")
                    .append(getMessage().getContentType())
                    .append("）]")
                    .toString();
            IMLogger.e(TAG, new StringBuilder().append(content).append(", Message:").append(getMessage()).toString());
        }
        Emoji.setTextSpanned(text_content, content, 2);
        text_content.setTag(R.id.chat_message, getMessage());
        text_content.setOnLongClickListener(itemLongOnClick);
        // Only in check-box mode do taps on the row and on the bubble go to itemOnClick, which
        // finds the message through the chat_message tag.
        if(showCheckBox){
            rootLayout.setTag(R.id.chat_message,getMessage());
            rootLayout.setOnClickListener(itemOnClick);
            text_content.setOnClickListener(itemOnClick);
        }
    }

    public SendTextViewHolder(ViewGroup container) {
        super(container);
    }
}
