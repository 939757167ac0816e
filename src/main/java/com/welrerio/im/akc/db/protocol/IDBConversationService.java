/*
 * Declares conversation storage: listing all conversations or only group, single or
 * customer-service ones, saving one or many, and deleting or fetching by object or chat id.
 */
package com.welrerio.im.akc.db.protocol;

import com.welrerio.im.akc.db.protocol.model.MConversation;

import java.util.List;

public interface IDBConversationService extends IRouterService {


    List<MConversation> getConversations();

    List<MConversation> getGroupConversations();

    List<MConversation> getSingleConversations();

    List<MConversation> getCSConversations();


    void saveConversation(MConversation conversation);

    void saveConversation(List<MConversation> conversations);

    void deleteConversation(MConversation conversation);

    void deleteConversationById(String chatId);

    MConversation getConversationByChatId(String chatId);

}
