/*
 * ObjectBox query filter that keeps every message that was not recalled. A recalled message is
 * kept only when it was sent by the current user and recalled by a user id other than the current
 * one.
 */
package chat.filter;

import android.text.TextUtils;

import com.welrerio.im.akc.db.entity.ChatMessage;
import com.welrerio.im.akc.util.Config;

import io.objectbox.query.QueryFilter;

public final class ChatMessageFilter implements QueryFilter<ChatMessage> {
    public static final ChatMessageFilter INSTANCE = new ChatMessageFilter();

    @Override
    public final boolean keep(ChatMessage message) {
        return !message.isRecall() || message.isFromMe() && !TextUtils.equals(Config.userSettings().getImUserId(), message.getRecallUserId());
    }
}
