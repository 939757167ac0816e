/*
 * Base for the typed handlers that persists every message. Only live messages go on to IMBus and
 * update their conversation.
 */
package com.welrerio.im.akc.sdk.runnable.message.handler;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.chat.protocol.AbsMessageHandler;
import com.welrerio.im.chat.protocol.IMessage;

public abstract class AbsHandler extends AbsMessageHandler {

    @Override
    public void notifyReceivedMessage(IMessage iMessage, boolean isSync) {
        // Synced messages are not announced, so listeners see only live traffic.
        if (isSync) {
            return;
        }

        MChatMessage message = (MChatMessage)iMessage;

        // receivedMessage
        IMBus.get().post(message);
    }

    @Override
    public void saveOrUpdateMessage(IMessage iMessage, boolean isSync) {
        MChatMessage message = (MChatMessage)iMessage;
        // Saving ignores isSync, so synced messages are stored too.
        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(message);
    }

    @Override
    public void updateConversation(IMessage iMessage, boolean isSync) {
        // Conversation state is rebuilt only for live messages; sync batches leave conversations
        // as stored.
        if (isSync) {
            return;
        }

        MChatMessage message = (MChatMessage)iMessage;
        MConversation conversation = IMService.get().getConversationService().getConversationByMessage(message);
        // A null conversation, meaning none could be derived from the message, is skipped without
        // error.
        if (conversation != null) {
            DBServiceRouter.get()
                    .getConversationService()
                    .saveConversation(conversation);
        }
    }

}
