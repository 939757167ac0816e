/*
 * Turns a received message into display text and shows it, with emoji spans, in the inherited
 * text_content view. The content type decides which body class is read: plain text, the two
 * mention bodies, a group notice's description, or the smart reply text. An unlisted type, a
 * missing body or an empty result falls through to a placeholder that names the content type, and
 * that placeholder is also logged as an error. Long press, and in selection mode a plain click,
 * are wired to the shared item listeners.
 */
package com.welrerio.im.ui.chat.viewholder.smart;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.AltAllBody;
import com.welrerio.im.akc.db.protocol.message.body.AltBody;
import com.welrerio.im.akc.db.protocol.message.body.GroupNoticeBody;
import com.welrerio.im.akc.db.protocol.message.body.TextBody;
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartTextBody;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.annotation.CardType;
import com.welrerio.im.ui.chat.emoji.Emoji;
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder;
import com.welrerio.im.ui.protocol.annotations.MessageCard;

/**
 * 接收智能客服文本数据
 */
@MessageCard(cardType = CardType.RECEIVE, contentType = ContentType.SMART_CHAT_REPLY_TEXT)
public class SmartReplyTextViewHolder extends BaseViewHolder {

    private static final String TAG = "SmartReplyTextViewHolder";

    public SmartReplyTextViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public void bindMessage() {
        super.bindMessage();

        if (getMessage() == null) {
            return;
        }
        // body stays null when getBody() is null or the content type matches no case, and the
        // placeholder below then takes over.
        String body = null;
        if (getMessage().getBody() != null) {
            switch (getMessage().getContentType()) {
                case ContentType.TYPE_TEXT:
                    TextBody textBody = getMessage().getBodyOf(TextBody.class);
                    if (textBody != null) {
                        // Empty content becomes an empty string here, which is still replaced by
                        // the placeholder further down; the next three cases behave the same way.
                        body = !TextUtils.isEmpty(textBody.content) ? textBody.content : "";
                    }
                    break;
                case ContentType.TYPE_ALT:
                    AltBody altBody = getMessage().getBodyOf(AltBody.class);
                    if (altBody != null) {
                        body = !TextUtils.isEmpty(altBody.content) ? altBody.content : "";
                    }
                    break;
                case ContentType.TYPE_ALT_ALL:
                    AltAllBody altAllBody = getMessage().getBodyOf(AltAllBody.class);
                    if (altAllBody != null) {
                        body = !TextUtils.isEmpty(altAllBody.content) ? altAllBody.content : "";
                    }
                    break;
                case ContentType.TYPE_SYS_GROUP_NOTICE:
                    GroupNoticeBody groupNoticeBody = getMessage().getBodyOf(GroupNoticeBody.class);
                    if (groupNoticeBody != null) {
                        body = !TextUtils.isEmpty(groupNoticeBody.getDescription()) ? groupNoticeBody.getDescription() : "";
                    }
                    break;
                case ContentType.SMART_CHAT_REPLY_TEXT:
                    SmartTextBody smartTextBody = getMessage().getBodyOf(SmartTextBody.class);
                    if (smartTextBody != null) {
                        // Unlike the other cases, this content is taken as it is, null or empty
                        // included; either way the placeholder below replaces it.
                        body = smartTextBody.content;
                    }
                    break;
            }
        }
        // For example, a content type with value 42 that matches no case yields [不支持的消息类型（42）].
        // That text is both displayed and logged together with the message.
        if (TextUtils.isEmpty(body)) {
            body = "[不支持的消息类型（" + getMessage().getContentType() + "）]";
            IMLogger.e(TAG, body + ", Message:" + getMessage());
        }

        if (text_content != null) {
            if (!TextUtils.isEmpty(body)) {
                Emoji.setTextSpanned(text_content, body, 2);
            }

            // The message is stored on the view under R.id.chat_message before the shared
            // long-press listener is attached.
            text_content.setTag(R.id.chat_message, getMessage());
            text_content.setOnLongClickListener(itemLongOnClick);
        }

        // Only in selection mode are plain clicks on the layout and on the text routed to the
        // shared item click.
        if (showCheckBox && content_layout != null) {
            content_layout.setTag(R.id.chat_message, getMessage());
            content_layout.setOnClickListener(itemOnClick);
            text_content.setOnClickListener(itemOnClick);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_reply_received_text;
    }

}
