/*
 * Implements the conversation service on the conversation box from DBService, converting
 * MConversation models to Conversation entities on writes and entities back to models on reads
 * through Convert. Object saves and deletes return quietly on null input, while deletion by id
 * throws on an empty id. List queries pick conversations by user type 2 or by message type 0 or 1.
 */
package com.welrerio.im.akc.db.routing;

import android.text.TextUtils;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.entity.Conversation;
import com.welrerio.im.akc.db.entity.Convert;
import com.welrerio.im.akc.db.protocol.IDBConversationService;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.basic.protocol.IMLogger;

import java.util.List;

/**
 * 会话的数据库操作
 */
public class DBConversationImpl implements IDBConversationService {
    private static final String TAG = "DBConversationImpl";
    /**
     * Source of the conversation box; each method fetches the box anew, and the public field can
     * be replaced after construction.
     */
    public DBService dbService;

    public DBConversationImpl(DBService dbService) {
        this.dbService = dbService;
    }

    @Override
    public void deleteConversation(MConversation conversation) {
        if (conversation == null) {
            return;
        }
        dbService.getBoxConversation()
                .delete(Convert.convertConversation(conversation));
    }

    @Override
    public void deleteConversationById(String chatId) {
        if (TextUtils.isEmpty(chatId)) {
            // An empty or null id throws instead of returning quietly; the lookup result then goes
            // to delete without a null check, even when no conversation matches.
            throw new IllegalArgumentException("chat id is null");
        }
        Conversation conversation = dbService.getBoxConversation().getConversationByChatId(chatId);
        dbService.getBoxConversation().delete(conversation);
    }

    @Override
    public List<MConversation> getCSConversations() {
        // User type 2 is the same code ChatIdUtils treats as the cs case.
        return Convert.convertMConversation(
                dbService.getBoxConversation()
                        .getConversationsByUserType(2));
    }

    @Override
    public MConversation getConversationByChatId(String chatId) {

        IMLogger.d(TAG, "getConversationByChatId，chatId：" + chatId);

        return Convert.convertMConversation(
                dbService.getBoxConversation()
                        .getConversationByChatId(chatId));
    }

    @Override
    public List<MConversation> getConversations() {
        return Convert.convertMConversation(
                dbService.getBoxConversation()
                        .getConversations());
    }

    @Override
    public List<MConversation> getGroupConversations() {
        // Message type 1 here and 0 in getSingleConversations; 0 is the code getChatIdByMessage
        // handles as a single chat.
        return Convert.convertMConversation(
                dbService.getBoxConversation()
                        .getConversationsByMsgType(1));
    }

    @Override
    public List<MConversation> getSingleConversations() {
        return Convert.convertMConversation(
                dbService.getBoxConversation()
                        .getConversationsByMsgType(0));
    }

    @Override
    public void saveConversation(MConversation conversation) {
        if (conversation == null) {
            return;
        }
        dbService.getBoxConversation()
                .saveOrUpdateConversation(Convert.convertConversation(conversation));
    }

    @Override
    public void saveConversation(List<MConversation> conversations) {
        if (conversations == null || conversations.isEmpty()) {
            return;
        }
        dbService.getBoxConversation()
                .saveOrUpdateConversation(Convert.convertConversation(conversations));
    }
}
