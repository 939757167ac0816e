/*
 * Describes the ChatMessage entity to ObjectBox: its database and entity names, entity id, cursor
 * factory, id getter and one Property for each persisted field. Query code passes the static
 * Property constants to QueryBuilder conditions, and the EntityInfo methods hand the same
 * constants to the store when it opens boxes and cursors. The instance methods only return static
 * fields, so the class keeps no per-instance state and the single shared __INSTANCE serves every
 * caller.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ChatMessage". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ChatMessage_ implements EntityInfo<ChatMessage> {

    public static final String __DB_NAME = "ChatMessage";

    /**
     * The store reads this through getEntityId to match this class with its entity in the model.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "ChatMessage";

    public static final Class<ChatMessage> __ENTITY_CLASS = ChatMessage.class;

    /**
     * The store calls this factory to build a ChatMessageCursor for each transaction that reads or
     * writes ChatMessage objects.
     */
    public static final CursorFactory<ChatMessage> __CURSOR_FACTORY = new ChatMessageCursor.Factory();

    /**
     * Reads the key straight from the entity's id field, so that field has to stay reachable from
     * this package.
     */
    @Internal
    public static final ChatMessageIdGetter __ID_GETTER = new ChatMessageIdGetter();

    /**
     * Has to stay above the Property constants: static fields initialise top to bottom, so moving
     * it below them would pass null as each property's owning entity.
     */
    public static final ChatMessage_ __INSTANCE = new ChatMessage_();

    /**
     * The arguments are owning entity, ordinal, model property id, Java type and name; true marks
     * this property as the primary key, and the last argument is its database name.
     */
    public static final Property<ChatMessage> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The ordinal is the property's position in __ALL_PROPERTIES, while the second number is its
     * model property id, and the two need not agree: chatId is ordinal 1 but property id 35.
     */
    public static final Property<ChatMessage> chatId = new Property<>(__INSTANCE, 1, 35, String.class, "chatId");
    public static final Property<ChatMessage> contentType = new Property<>(__INSTANCE, 2, 2, int.class, "contentType");
    public static final Property<ChatMessage> messageId = new Property<>(__INSTANCE, 3, 3, String.class, "messageId");
    public static final Property<ChatMessage> submitId = new Property<>(__INSTANCE, 4, 44, int.class, "submitId");
    public static final Property<ChatMessage> sequence = new Property<>(__INSTANCE, 5, 4, long.class, "sequence");
    public static final Property<ChatMessage> sessionID = new Property<>(__INSTANCE, 6, 5, String.class, "sessionID");
    public static final Property<ChatMessage> fromId = new Property<>(__INSTANCE, 7, 6, String.class, "fromId");
    public static final Property<ChatMessage> toId = new Property<>(__INSTANCE, 8, 7, String.class, "toId");
    public static final Property<ChatMessage> fromUserType = new Property<>(__INSTANCE, 9, 8, int.class, "fromUserType");
    public static final Property<ChatMessage> toUserType = new Property<>(__INSTANCE, 10, 9, int.class, "toUserType");
    public static final Property<ChatMessage> msgType = new Property<>(__INSTANCE, 11, 10, int.class, "msgType");
    public static final Property<ChatMessage> serverTime = new Property<>(__INSTANCE, 12, 11, long.class, "serverTime");
    public static final Property<ChatMessage> ext = new Property<>(__INSTANCE, 13, 12, String.class, "ext");
    /**
     * The Java field bodyString is stored under the database name "Body", so for this property the
     * raw database name differs from the field name.
     */
    public static final Property<ChatMessage> bodyString = new Property<>(__INSTANCE, 14, 36, String.class, "bodyString", false, "Body");
    public static final Property<ChatMessage> content = new Property<>(__INSTANCE, 15, 13, String.class, "content");
    public static final Property<ChatMessage> vipLevel = new Property<>(__INSTANCE, 16, 24, int.class, "vipLevel");
    public static final Property<ChatMessage> agentCode = new Property<>(__INSTANCE, 17, 25, String.class, "agentCode");
    public static final Property<ChatMessage> upgrade = new Property<>(__INSTANCE, 18, 38, boolean.class, "upgrade");
    public static final Property<ChatMessage> isRecall = new Property<>(__INSTANCE, 19, 39, boolean.class, "isRecall");
    public static final Property<ChatMessage> recallUserId = new Property<>(__INSTANCE, 20, 40, String.class, "recallUserId");
    public static final Property<ChatMessage> recallUserName = new Property<>(__INSTANCE, 21, 43, String.class, "recallUserName");
    public static final Property<ChatMessage> inVisible = new Property<>(__INSTANCE, 22, 41, boolean.class, "inVisible");
    public static final Property<ChatMessage> isRemindMe = new Property<>(__INSTANCE, 23, 42, boolean.class, "isRemindMe");
    public static final Property<ChatMessage> sendTime = new Property<>(__INSTANCE, 24, 30, long.class, "sendTime");
    public static final Property<ChatMessage> sendState = new Property<>(__INSTANCE, 25, 32, int.class, "sendState");
    public static final Property<ChatMessage> readState = new Property<>(__INSTANCE, 26, 33, int.class, "readState");
    public static final Property<ChatMessage> sendCode = new Property<>(__INSTANCE, 27, 45, int.class, "sendCode");
    public static final Property<ChatMessage> description = new Property<>(__INSTANCE, 28, 46, String.class, "description");
    public static final Property<ChatMessage> openState = new Property<>(__INSTANCE, 29, 34, int.class, "openState");
    public static final Property<ChatMessage> selfHelp = new Property<>(__INSTANCE, 30, 47, boolean.class, "selfHelp");
    public static final Property<ChatMessage> source = new Property<>(__INSTANCE, 31, 48, int.class, "source");
    
    /**
     * Entries must stay in ordinal order, id at 0 up to source at 31, because each ordinal is the
     * index of its property in this array.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ChatMessage>[] __ALL_PROPERTIES = new Property[]{
        id,
        chatId,
        contentType,
        messageId,
        submitId,
        sequence,
        sessionID,
        fromId,
        toId,
        fromUserType,
        toUserType,
        msgType,
        serverTime,
        ext,
        bodyString,
        content,
        vipLevel,
        agentCode,
        upgrade,
        isRecall,
        recallUserId,
        recallUserName,
        inVisible,
        isRemindMe,
        sendTime,
        sendState,
        readState,
        sendCode,
        description,
        openState,
        selfHelp,
        source
    };
    
    /**
     * This is the same object as id; getIdProperty returns it so the store knows which property
     * holds the key.
     */
    public static final Property<ChatMessage> __ID_PROPERTY = id;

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
    public Class<ChatMessage> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<ChatMessage>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ChatMessage> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    @Override
    public IdGetter<ChatMessage> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ChatMessage> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    @Internal
    public static final class ChatMessageIdGetter implements IdGetter<ChatMessage> {

        /**
         * Returns the stored key of the object, which is read by plain field access, so a null
         * argument throws NullPointerException.
         */
        @Override
        public long getId(ChatMessage object) {
            return object.id;
        }
    }

}
