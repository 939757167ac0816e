/*
 * Stores Conversation rows through the ObjectBox box from IMBox and reads them back by chatId,
 * session id or filter. Saves are upserts keyed by chatId: a conversation without an id takes the
 * id of the stored row with the same chatId, with the lookup and put done under conversationLock.
 * A chatId of "system" is logged as an error but still saved. Every list read leaves out rows
 * flagged isDeleted.
 */
package com.welrerio.im.akc.db.box.impl;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.box.IBoxConversation;
import com.welrerio.im.akc.db.box.IMBox;
import com.welrerio.im.akc.db.entity.Conversation;
import com.welrerio.im.akc.db.entity.Conversation_;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;

import io.objectbox.query.QueryBuilder;

import java.util.List;

/**
 * 会话表Box
 */
public class ConversationBox extends IMBox<Conversation> implements IBoxConversation {
    private static final String TAG = "ConversationBox";
    /**
     * Held during the chatId lookup and put of both save overloads. It belongs to the instance, so
     * it only orders saves made through this box.
     */
    private final Object conversationLock = new Object();

    public static IBoxConversation create(DBService dbService) {
        return IMBox.createProxy(IBoxConversation.class, new ConversationBox(dbService));
    }

    public ConversationBox(DBService dbService) {
        super(dbService, Conversation.class);
    }

    @Override
    public String getName() {
        return "ConversationBox";
    }

    @Override
    public void saveOrUpdateConversation(Conversation conversation) {
        if (conversation.getId() != 0) {
            getBox().put(conversation);
        } else {
            synchronized (conversationLock) {
                Conversation oldConversation = getConversationByChatId(conversation.getChatId());
                // Checked only on the no-id path here, whereas the list overload checks every
                // conversation. The log call does not stop the save.
                if ("system".equalsIgnoreCase(conversation.getChatId())) {
                    IMLogger.e(TAG, new IMException("error chatId!"));
                }

                if (oldConversation == null) {
                    getBox().put(conversation);

                } else {
                    conversation.setId(oldConversation.getId());
                    getBox().put(conversation);
                }
            }
        }
    }

    @Override
    public void saveOrUpdateConversation(List<Conversation> conversations) {
        synchronized (conversationLock) {
            for (Conversation conversation : conversations) {
                // The list is handled under one lock hold, with one put per conversation.
                if ("system".equalsIgnoreCase(conversation.getChatId())) {
                    IMLogger.e(TAG, new IMException("error chatId!"));
                }

                if (conversation.getId() != 0) {
                    getBox().put(conversation);
                } else {
                    Conversation oldConversation = getConversationByChatId(conversation.getChatId());

                    if (oldConversation == null) {
                        getBox().put(conversation);

                    } else {
                        conversation.setId(oldConversation.getId());
                        getBox().put(conversation);
                    }
                }
            }
        }
    }



    @Override
    public void delete(Conversation conversation) {
        getBox().remove(conversation);
    }



    @Override
    public Conversation getConversationByChatId(String chatId) {
        QueryBuilder<Conversation> builder = getBox().query();
        builder.equal(Conversation_.chatId, chatId);
        // findUnique returns null on no match and throws if two rows share the chatId. The chatId
        // upsert keeps a new conversation from adding a second row for a stored chatId.
        return builder.build().findUnique();
    }

    @Override
    public Conversation getConversationBySessionId(long sessionId) {
        QueryBuilder<Conversation> builder = getBox().query();
        builder.equal(Conversation_.sessionID, sessionId);
        return builder.build().findUnique();
    }

    @Override
    public List<Conversation> getConversations() {
        QueryBuilder<Conversation> builder = getBox().query();
        // Sorted descending by chatTime, so the most recent conversation comes first.
        builder.order(Conversation_.chatTime, 1);
        builder.notEqual(Conversation_.isDeleted, true);
        return builder.build().find();
    }

    @Override
    public List<Conversation> getConversationsByUserType(int userType) {
        QueryBuilder<Conversation> builder = getBox().query();

        builder.equal(Conversation_.userType, userType);
        builder.notEqual(Conversation_.isDeleted, true);
        // Sorted ascending by id, not by chatTime as the other lists are.
        builder.order(Conversation_.id, 0);
        return builder.build().find();
    }

    @Override
    public List<Conversation> getConversationsByMsgType(int msgType) {
        QueryBuilder<Conversation> builder = getBox().query();
        builder.equal(Conversation_.msgType, msgType);
        builder.equal(Conversation_.roomStatus, 0L);
        builder.notEqual(Conversation_.isDeleted, true);
        builder.notEqual(Conversation_.chatStatus, 3L);
        // Keeps roomStatus 0 and drops chatStatus 2 and 3, with the newest chatTime first.
        builder.notEqual(Conversation_.chatStatus, 2L);

        builder.order(Conversation_.chatTime, 1);
        return builder.build().find();
    }
}
