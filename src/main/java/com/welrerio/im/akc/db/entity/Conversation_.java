/*
 * Describes the Conversation entity to ObjectBox: its names, entity id, cursor factory, id getter
 * and one Property for each of its 24 persisted fields. Query code uses the static Property
 * constants in QueryBuilder conditions, and ConversationCursor reads their ids when it writes an
 * object. The EntityInfo methods only return these static fields, so one shared __INSTANCE serves
 * every caller.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "Conversation". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Conversation_ implements EntityInfo<Conversation> {

    public static final String __DB_NAME = "Conversation";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "Conversation";

    public static final Class<Conversation> __ENTITY_CLASS = Conversation.class;

    /**
     * Supplies a ConversationCursor through its Factory whenever the store needs a cursor for this
     * entity.
     */
    public static final CursorFactory<Conversation> __CURSOR_FACTORY = new ConversationCursor.Factory();

    @Internal
    public static final ConversationIdGetter __ID_GETTER = new ConversationIdGetter();

    /**
     * Has to stay above the Property constants, because static fields initialise in order and a
     * later __INSTANCE would still be null when each Property is built.
     */
    public static final Conversation_ __INSTANCE = new Conversation_();

    /**
     * The arguments are owning entity, ordinal, model property id, Java type and name; true marks
     * the primary key, and "id" is its database name.
     */
    public static final Property<Conversation> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Conversation> sessionID = new Property<>(__INSTANCE, 1, 2, long.class, "sessionID");
    public static final Property<Conversation> chatId = new Property<>(__INSTANCE, 2, 3, String.class, "chatId");
    public static final Property<Conversation> chatName = new Property<>(__INSTANCE, 3, 4, String.class, "chatName");
    public static final Property<Conversation> avatar = new Property<>(__INSTANCE, 4, 5, String.class, "avatar");
    public static final Property<Conversation> userType = new Property<>(__INSTANCE, 5, 6, int.class, "userType");
    public static final Property<Conversation> msgType = new Property<>(__INSTANCE, 6, 7, int.class, "msgType");
    public static final Property<Conversation> chatTime = new Property<>(__INSTANCE, 7, 8, long.class, "chatTime");
    /**
     * The ordinal and the model id can differ: unreadCount is ordinal 8 but property id 10, and
     * ConversationCursor writes using the model id.
     */
    public static final Property<Conversation> unreadCount = new Property<>(__INSTANCE, 8, 10, int.class, "unreadCount");
    public static final Property<Conversation> lastMessageId = new Property<>(__INSTANCE, 9, 22, String.class, "lastMessageId");
    public static final Property<Conversation> lastMessageUserName = new Property<>(__INSTANCE, 10, 23, String.class, "lastMessageUserName");
    public static final Property<Conversation> preview = new Property<>(__INSTANCE, 11, 11, String.class, "preview");
    /**
     * Declared with database type String, plus SequenceListConvert and the custom type List, so
     * the store keeps a String while the entity field is a List.
     */
    public static final Property<Conversation> minSequences = new Property<>(__INSTANCE, 12, 21, String.class, "minSequences", false, "minSequences", Conversation.SequenceListConvert.class, List.class);
    public static final Property<Conversation> nickname = new Property<>(__INSTANCE, 13, 12, String.class, "nickname");
    public static final Property<Conversation> unDisturb = new Property<>(__INSTANCE, 14, 13, boolean.class, "unDisturb");
    public static final Property<Conversation> isMonitor = new Property<>(__INSTANCE, 15, 14, boolean.class, "isMonitor");
    public static final Property<Conversation> chatStatus = new Property<>(__INSTANCE, 16, 15, int.class, "chatStatus");
    public static final Property<Conversation> roomNotice = new Property<>(__INSTANCE, 17, 16, String.class, "roomNotice");
    public static final Property<Conversation> roomStatus = new Property<>(__INSTANCE, 18, 18, int.class, "roomStatus");
    public static final Property<Conversation> unreadRemindCount = new Property<>(__INSTANCE, 19, 24, int.class, "unreadRemindCount");
    public static final Property<Conversation> startTime = new Property<>(__INSTANCE, 20, 27, String.class, "startTime");
    public static final Property<Conversation> endTime = new Property<>(__INSTANCE, 21, 28, String.class, "endTime");
    public static final Property<Conversation> isDeleted = new Property<>(__INSTANCE, 22, 25, boolean.class, "isDeleted");
    public static final Property<Conversation> roomType = new Property<>(__INSTANCE, 23, 26, int.class, "roomType");


    /**
     * Each entry's index in this array must equal its Property's ordinal, from id at 0 through
     * roomType at 23, so reordering entries breaks that match.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Conversation>[] __ALL_PROPERTIES = new Property[]{
        id,
        sessionID,
        chatId,
        chatName,
        avatar,
        userType,
        msgType,
        chatTime,
        unreadCount,
        lastMessageId,
        lastMessageUserName,
        preview,
        minSequences,
        nickname,
        unDisturb,
        isMonitor,
        chatStatus,
        roomNotice,
        roomStatus,
        unreadRemindCount,
        startTime,
        endTime,
        isDeleted,
        roomType
    };

    /**
     * getIdProperty returns this to tell the store which property is the key.
     */
    public static final Property<Conversation> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Conversation> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<Conversation>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Conversation> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Conversation> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Conversation> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    public static final class ConversationIdGetter implements IdGetter<Conversation> {

        /**
         * Goes through getId because Conversation keeps id private; a null object throws
         * NullPointerException.
         */
        @Override
        public long getId(Conversation object) {
            return object.getId();
        }
    }
}
