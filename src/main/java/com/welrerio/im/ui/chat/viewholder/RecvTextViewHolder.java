/*
 * Renders received messages whose content is plain text, either kind of mention, or a group
 * notice, as one emoji-aware text bubble. bindMessage reads the text field that matches the
 * content type. If that yields nothing, it falls back to a bracketed unsupported-type label, which
 * it also logs as an error. It then draws the text and wires long-click and, in selection mode,
 * click handlers.
 */
package com.welrerio.im.ui.chat.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;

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

/**
 * Registered as the receive card for these five content type values. Only the types named in
 * bindMessage's switch yield text; any other value ends in the unsupported label.
 */
@MessageCard(cardType = CardType.RECEIVE,
        contentType = {100001, 0,
                6, 7,
                206}
)
public class RecvTextViewHolder extends BaseViewHolder {
    private static final String TAG = "RecvTextViewHolder";

    public RecvTextViewHolder(ViewGroup itemView) {
        super(itemView);
    }

    @Override
    public int getLayout() {
        return R.layout.item_msg_received_text;
    }

    @Override
    public void bindMessage() {
        super.bindMessage();
        if (getMessage() == null) {
            return;
        }

        // Stays null when the body is absent or when the content type has no case below.
        String content = null;
        if (getMessage().getBody() != null) {
            switch (getMessage().getContentType()) {
                case ContentType.TYPE_TEXT:
                case ContentType.SMART_CHAT_BEGIN: {
                    TextBody body = getMessage().getBodyOf(TextBody.class);
                    if (body != null) {
                        // An empty field becomes "", which the check after the switch still treats
                        // as empty.
                        content = !TextUtils.isEmpty(body.content) ? body.content : "";
                    }
                }
                break;
                case ContentType.TYPE_ALT:
                    AltBody altBody = getMessage().getBodyOf(AltBody.class);
                    if (altBody != null) {
                        content = !TextUtils.isEmpty(altBody.content) ? altBody.content : "";
                    }
                    break;
                case ContentType.TYPE_ALT_ALL:
                    AltAllBody altAllBody = getMessage().getBodyOf(AltAllBody.class);
                    if (altAllBody != null) {
                        content = !TextUtils.isEmpty(altAllBody.content) ? altAllBody.content : "";
                    }
                    break;
                case ContentType.TYPE_SYS_GROUP_NOTICE:
                    GroupNoticeBody groupNoticeBody = getMessage().getBodyOf(GroupNoticeBody.class);
                    if (groupNoticeBody != null) {
                        content = !TextUtils.isEmpty(groupNoticeBody.getDescription()) ? groupNoticeBody.getDescription() : "";
                    }
                    break;
            }
        }

        // Null and empty content both end here. For example, content type 99 gives the label
        // "[不支持的消息类型（99）]", and the error log appends the message's own string form after that
        // label.
        if (TextUtils.isEmpty(content)) {
            content = new StringBuilder("[不支持的消息类型（")
                    .append(getMessage().getContentType())
                    .append("）]").toString();
            IMLogger.e(TAG, new StringBuilder(content).append(", Message:")
                    .append(getMessage()).toString());
        }

        if (text_content != null) {
            // The text goes through Emoji.setTextSpanned rather than setText. The tag lets the
            // shared long-click handler find the message for this view.
            Emoji.setTextSpanned(text_content, content, 2);
            text_content.setTag(R.id.chat_message, getMessage());
            text_content.setOnLongClickListener(itemLongOnClick);
        }

        // In selection mode, taps on both the bubble layout and its text go to the shared item
        // click handler.
        if (showCheckBox) {
            content_layout.setTag(R.id.chat_message, getMessage());
            content_layout.setOnClickListener(itemOnClick);
            text_content.setOnClickListener(itemOnClick);
        }
    }


}
