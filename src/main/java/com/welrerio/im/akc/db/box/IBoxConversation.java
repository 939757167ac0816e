/*
 * Declares conversation lookups, by all conversations, message type, contact type, chat id or
 * numeric session id, plus delete and list or single save.
 */
package com.welrerio.im.akc.db.box;

import com.welrerio.im.akc.db.entity.Conversation;

import java.util.List;

public interface IBoxConversation extends IBox {

    List<Conversation> getConversations();

    List<Conversation> getConversationsByMsgType(int type);

    List<Conversation> getConversationsByUserType(int contactType);

    Conversation getConversationByChatId(String chatId);

    /**
     * Keyed by a long session id rather than the String chat id used by getConversationByChatId.
     */
    Conversation getConversationBySessionId(long conversationId);

    void delete(Conversation conversation);

    void saveOrUpdateConversation(List<Conversation> conversations);

    void saveOrUpdateConversation(Conversation conversation);
}
