/*
 * Forwards a click to the conversation list's item listener, passing along the row's view holder
 * and the conversation this consumer was built with.
 */
package app.chat.conversation.click;

import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.ui.conversation.adapter.OnItemClickListener;
import com.welrerio.im.ui.conversation.adapter.holder.ConversationViewHolder;

import io.reactivex.functions.Consumer;

public final class ConversationItemClickConsumer implements Consumer {

    private final ConversationViewHolder holder;
    private final MConversation conversation;

    public ConversationItemClickConsumer(ConversationViewHolder holder,
                                         MConversation conversation) {
        this.holder = holder;
        this.conversation = conversation;
    }

    @Override
    public final void accept(Object o) {
        // The listener is read from the holder at click time, not at construction, so a listener
        // set or cleared later still applies; when it is null the click is dropped.
        OnItemClickListener onItemClickListener = holder.onItemClickListener;
        if (onItemClickListener != null) {
            onItemClickListener.onConversationClick(holder, conversation);
        }
    }
}
