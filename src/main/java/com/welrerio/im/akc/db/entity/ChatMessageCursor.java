/*
 * Moves ChatMessage objects into the ObjectBox native store. put reads every property through the
 * entity's getters and passes each value, tagged with its numeric property id, to the base
 * Cursor's collect calls. It then writes the resulting row id back into the entity. The static ids
 * and the id getter come from ChatMessage_, the entity's property metadata. Factory lets ObjectBox
 * construct a cursor for a given transaction and native cursor handle.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ChatMessageCursor extends Cursor<ChatMessage> {
    // @formatter:off
    /* Property IDs as defined in ChatMessage_. */

    private static final int __ID_chatId = ChatMessage_.chatId.id;
    private static final int __ID_contentType = ChatMessage_.contentType.id;
    private static final int __ID_messageId = ChatMessage_.messageId.id;
    private static final int __ID_sessionID = ChatMessage_.sessionID.id;
    private static final int __ID_submitId = ChatMessage_.submitId.id;
    private static final int __ID_sequence = ChatMessage_.sequence.id;
    private static final int __ID_fromId = ChatMessage_.fromId.id;
    private static final int __ID_toId = ChatMessage_.toId.id;
    private static final int __ID_fromUserType = ChatMessage_.fromUserType.id;
    private static final int __ID_toUserType = ChatMessage_.toUserType.id;
    private static final int __ID_msgType = ChatMessage_.msgType.id;
    private static final int __ID_content = ChatMessage_.content.id;
    private static final int __ID_vipLevel = ChatMessage_.vipLevel.id;
    private static final int __ID_serverTime = ChatMessage_.serverTime.id;
    private static final int __ID_sendTime = ChatMessage_.sendTime.id;
    private static final int __ID_sendState = ChatMessage_.sendState.id;
    private static final int __ID_readState = ChatMessage_.readState.id;
    private static final int __ID_sendCode = ChatMessage_.sendCode.id;
    private static final int __ID_description = ChatMessage_.description.id;
    private static final int __ID_openState = ChatMessage_.openState.id;
    private static final int __ID_ext = ChatMessage_.ext.id;
    private static final int __ID_bodyString = ChatMessage_.bodyString.id;
    private static final int __ID_source = ChatMessage_.source.id;
    private static final int __ID_agentCode = ChatMessage_.agentCode.id;
    private static final int __ID_upgrade = ChatMessage_.upgrade.id;
    private static final int __ID_isRecall = ChatMessage_.isRecall.id;
    private static final int __ID_recallUserId = ChatMessage_.recallUserId.id;
    private static final int __ID_recallUserName = ChatMessage_.recallUserName.id;
    private static final int __ID_inVisible = ChatMessage_.inVisible.id;
    private static final int __ID_isRemindMe = ChatMessage_.isRemindMe.id;
    private static final int __ID_selfHelp = ChatMessage_.selfHelp.id;
    // @formatter:on

    private final static ChatMessage_.ChatMessageIdGetter ID_GETTER = ChatMessage_.__ID_GETTER;

    /**
     * Passing ChatMessage_.__INSTANCE gives the base Cursor the entity's property layout. cursor
     * is the native handle that every collect call uses.
     */
    public ChatMessageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ChatMessage_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ChatMessage entity) {
        // Reads the id field through ChatMessage_'s getter. A value of 0 means the message has not
        // been stored.
        return ID_GETTER.getId(entity);
    }

    /** Hands all properties to the native side in batches; the last call completes the put and yields the id. */
    @Override
    public final long put(ChatMessage entity) {
        String chatId = entity.getChatId();
        // A zero property id marks a slot as unused, so a null string is skipped rather than
        // written. For example, chatId "c1" with a null messageId sends chatId under its id and
        // leaves the messageId slot empty.
        int __id1 = chatId != null ? __ID_chatId : 0;

        String messageId = entity.getMessageId();
        int __id3 = messageId != null ? __ID_messageId : 0;

        String sessionID = entity.getSessionID();
        int __id4 = sessionID != null ? __ID_sessionID : 0;

        String fromId = entity.getFromId();
        int __id6 = fromId != null ? __ID_fromId : 0;

        String toId = entity.getToId();
        int __id7 = toId != null ? __ID_toId : 0;

        String ext = entity.getExt();
        int __id20 = ext != null ? __ID_ext : 0;

        String bodyString = entity.getBodyString();
        int __id21 = bodyString != null ? __ID_bodyString : 0;

        String content = entity.getContent();
        int __id11 = content != null ? __ID_content : 0;

        String agentCode = entity.getAgentCode();
        int __id22 = agentCode != null ? __ID_agentCode : 0;

        String recallUserId = entity.getRecallUserId();
        int __id24 = recallUserId != null ? __ID_recallUserId : 0;

        String recallUserName = entity.getRecallUserName();
        int __id25 = recallUserName != null ? __ID_recallUserName : 0;

        String description = entity.getDescription();
        int __id18 = description != null ? __ID_description : 0;


        // PUT_FLAG_FIRST opens the put, so it belongs on the first call only. The middle calls
        // pass flag 0 and key 0. Each collect400000 call takes four string slots, so the twelve
        // strings need three calls.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, chatId, __id3, messageId, __id4, sessionID, __id6, fromId);
        collect400000(cursor, 0, 0, __id7, toId, __id20, ext, __id21, bodyString, __id11, content);
        collect400000(cursor, 0, 0, __id22, agentCode, __id24, recallUserId, __id25, recallUserName, __id18, description);
        // Only the three long slots and three int slots carry values here; the string, byte-array,
        // float and double slots get id 0.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_sequence, entity.getSequence(), __ID_serverTime, entity.getServerTime(), __ID_sendTime, entity.getSendTime(), __ID_contentType, entity.getContentType(), __ID_submitId, entity.getSubmitId(), __ID_fromUserType, entity.getFromUserType(), 0, 0, 0, 0);
        // With no longs left, int properties such as toUserType travel in the long slots, widened
        // to long.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_toUserType, entity.getToUserType(), __ID_msgType, entity.getMsgType(), __ID_vipLevel, entity.getVipLevel(), __ID_sendState, entity.getSendState(), __ID_readState, entity.getReadState(), __ID_sendCode, entity.getSendCode(), 0, 0, 0, 0);
        // collect004000 takes four numeric slots, and booleans are sent as 1 or 0, so upgrade true
        // becomes 1.
        collect004000(cursor, 0, 0, __ID_openState, entity.getOpenState(), __ID_source, entity.getSource(), __ID_upgrade, entity.isUpgrade() ? 1 : 0, __ID_isRecall, entity.isRecall() ? 1 : 0);
        // Only this call passes entity.id and PUT_FLAG_COMPLETE. An id of 0 gets a new row id,
        // which is written back so the caller's object names its row. The unused fourth slot gets
        // id 0.
        entity.id = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE, __ID_inVisible, entity.isInVisible() ? 1 : 0, __ID_isRemindMe, entity.isRemindMe() ? 1 : 0, __ID_selfHelp, entity.isSelfHelp() ? 1 : 0, 0, 0);

        return entity.id;

    }

    @Internal
    public static final class Factory implements CursorFactory<ChatMessage> {
        @Override
        public Cursor<ChatMessage> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ChatMessageCursor(tx, cursor, boxStore);
        }
    }
}
