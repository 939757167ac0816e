/*
 * Writes Conversation objects into the store within one transaction. put reads every field through
 * the entity's getters and passes the values to the native cursor in four collect calls grouped by
 * value type. The first call is flagged PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE, and the
 * last one returns the object's key. Property ids come from Conversation_, and the nested Factory
 * is how the store creates this cursor for a transaction.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor for DB entity "Conversation".
 */
public final class ConversationCursor extends Cursor<Conversation> {

    public ConversationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Conversation_.__INSTANCE, boxStore);
    }

    /**
     * Delegates to Conversation_'s id getter, which calls getId, so the result is the key the
     * entity holds right now, 0 for an object that was never put.
     */
    @Override
    public final long getId(Conversation entity) {
        return ID_GETTER.getId(entity);
    }


    private static final Conversation_.ConversationIdGetter ID_GETTER = Conversation_.__ID_GETTER;
    
    /**
     * Each id is copied once when the class loads, so put does not have to read it from the
     * Property on every call.
     */
    private static final int __ID_sessionID = Conversation_.sessionID.id;
    private static final int __ID_chatId = Conversation_.chatId.id;
    private static final int __ID_chatName = Conversation_.chatName.id;
    private static final int __ID_avatar = Conversation_.avatar.id;
    private static final int __ID_userType = Conversation_.userType.id;
    private static final int __ID_msgType = Conversation_.msgType.id;
    private static final int __ID_chatTime = Conversation_.chatTime.id;
    private static final int __ID_unreadCount = Conversation_.unreadCount.id;
    private static final int __ID_lastMessageId = Conversation_.lastMessageId.id;
    private static final int __ID_lastMessageUserName = Conversation_.lastMessageUserName.id;
    private static final int __ID_preview = Conversation_.preview.id;
    private static final int __ID_minSequences = Conversation_.minSequences.id;
    private static final int __ID_nickname = Conversation_.nickname.id;
    private static final int __ID_unDisturb = Conversation_.unDisturb.id;
    private static final int __ID_isMonitor = Conversation_.isMonitor.id;
    private static final int __ID_chatStatus = Conversation_.chatStatus.id;
    private static final int __ID_roomNotice = Conversation_.roomNotice.id;
    private static final int __ID_roomStatus = Conversation_.roomStatus.id;
    private static final int __ID_unreadRemindCount = Conversation_.unreadRemindCount.id;
    private static final int __ID_startTime = Conversation_.startTime.id;
    private static final int __ID_endTime = Conversation_.endTime.id;
    private static final int __ID_isDeleted = Conversation_.isDeleted.id;
    private static final int __ID_roomType = Conversation_.roomType.id;

    /**
     * One converter for each cursor, used only when minSequences is non-null.
     */
    private final Conversation.SequenceListConvert minSequencesConverter = new Conversation.SequenceListConvert();

    @Override
    public final long put(Conversation entity) {
        String chatId = entity.getChatId();
        // Passing 0 instead of the property id makes the collect call skip that slot, which is how
        // null strings are left unwritten.
        int __id1 = chatId != null ? __ID_chatId : 0;
        String chatName = entity.getChatName();
        int __id2 = chatName != null ? __ID_chatName : 0;
        String avatar = entity.getAvatar();
        int __id3 = avatar != null ? __ID_avatar : 0;
        String lastMessageId = entity.getLastMessageId();
        int __id10 = lastMessageId != null ? __ID_lastMessageId : 0;

        // First of four calls: PUT_FLAG_FIRST opens the put, and the key argument stays 0 until
        // the final call supplies it.
        collect400000(this.cursor, 0,
                PUT_FLAG_FIRST, __id1, chatId,
                __id2, chatName,
                __id3, avatar,
                __id10, lastMessageId);

        String lastMessageUserName = entity.getLastMessageUserName();
        int __id11 = lastMessageUserName != null ? __ID_lastMessageUserName : 0;
        String preview = entity.getPreview();
        int __id12 = preview != null ? __ID_preview : 0;
        List<Long> minSequences = entity.getMinSequences();
        int __id13 = minSequences != null ? __ID_minSequences : 0;
        String nickname = entity.getNickname();
        int __id14 = nickname != null ? __ID_nickname : 0;

        // Flag 0 marks a middle call. minSequences becomes its JSON string only when the list is
        // non-null; otherwise its slot id is 0 and null is passed.
        collect400000(this.cursor, 0,
                0, __id11, lastMessageUserName,
                __id12, preview,
                __id13, __id13 != 0 ? minSequencesConverter.convertToDatabaseValue(minSequences) : null,
                __id14, nickname);

        String roomNotice = entity.getRoomNotice();
        int __id19 = roomNotice != null ? __ID_roomNotice : 0;
        String startTime = entity.getStartTime();
        int __id20 = startTime != null ? __ID_startTime : 0;
        String endTime = entity.getEndTime();
        int __id21 = endTime != null ? __ID_endTime : 0;

        // The slots of this call are three strings, one unused slot passed as 0 and null, three
        // long values (userType widened to long), three int values and two unused trailing slots
        // passed as 0.
        collect313311(this.cursor, 0, 0,
                __id19, roomNotice,
                __id20, startTime,
                __id21, endTime,
                0, null,
                __ID_sessionID, entity.getSessionID(),
                __ID_chatTime, entity.getChatTime(),
                __ID_userType, entity.getUserType(),
                __ID_msgType, entity.getMsgType(),
                __ID_unreadCount, entity.getUnreadCount(),
                __ID_chatStatus, entity.getChatStatus(),
                0, 0, 0, 0);

        // Last call: PUT_FLAG_COMPLETE finishes the put with entity.getId() as the key. Booleans
        // go into int slots as 1 or 0, so unDisturb true is stored as 1.
        long id = collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_roomStatus, entity.getRoomStatus(),
                __ID_unreadRemindCount, entity.getUnreadRemindCount(),
                __ID_roomType, entity.getRoomType(),
                __ID_unDisturb, entity.isUnDisturb() ? 1 : 0,
                __ID_isMonitor, entity.isMonitor() ? 1 : 0,
                __ID_isDeleted, entity.isDeleted() ? 1 : 0,
                0, 0, 0, 0);
        // Writes the returned key back, so a new object with id 0 carries its assigned id after
        // put, and a later put updates the same stored object.
        entity.setId(id);
        return id;
    }

    @Internal
    public static final class Factory implements CursorFactory<Conversation> {
        /**
         * Reached through Conversation_.__CURSOR_FACTORY; each call builds a new cursor bound to
         * the given transaction and native cursor handle.
         */
        @Override
        public Cursor<Conversation> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ConversationCursor(tx, cursor, boxStore);
        }
    }
}
