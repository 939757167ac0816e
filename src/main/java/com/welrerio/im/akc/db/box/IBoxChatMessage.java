/*
 * Declares the chat-message queries, counts, hiding, deletes and saves, mostly scoped to a chat id
 * and narrowed by time, sequence, sender or int type arrays. None of these methods carries
 * DBUnsafe. Through a proxy from IMBox.createProxy, each call is therefore checked first for
 * logout, a missing store and a user mismatch. A failed check or a thrown error then yields null
 * for lists and messages and 0 for counts, so callers must handle both.
 */
package com.welrerio.im.akc.db.box;

import com.welrerio.im.akc.db.entity.ChatMessage;

import java.util.List;

public interface IBoxChatMessage<T extends ChatMessage> extends IBox {
    //根据会话拉取对应聊天信息
    List<ChatMessage> getMessagePageSizeAfterTime(String fromChat, long time, int[] groupTypes);

    //根据会话获取对应时间范围条数的聊天信息
    List<ChatMessage> getMessageLimitBeforeTime(String fromChat, long time, int[] groupTypes);

    //根据会话获取时间之前的指定条数的聊天信息
    List<ChatMessage> getMessageLimitBeforeTime(String fromChat, long time, long size, int[] groupTypes);

    /**
     * Takes no type array, unlike most neighbouring queries.
     */
    List<ChatMessage> getMessageByChatId(String fromChat);

    //根据会话获取对应sequence后x条的聊天信息
    List<ChatMessage> getMessageLimit(String fromChat, long sequence, int[] groupTypes);

    //根据会话条数拉取聊天信息
    List<ChatMessage> getMessageLimit(String fromChat, int[] groupTypes);

    //获取会话中聊天信息的最新发送时间
    long getMessageMaxTimeByChatId(String fromChat, int messageType);

    //根据fromChat获取聊天信息
    List<ChatMessage> getMessageByChatIdWithFromIdWithFromUserType(String fromChat, String fromId, int fromUserType);

    //根据fromChat获取聊天信息
    List<ChatMessage> getMessageByChatIdNotWithFromIdWithFromUserType(String fromChat, String fromId, int fromUserType);
    //根据关键词查询信息
    List<ChatMessage> getMessageByKey(String chatId, String key, int[] groupTypeList);

    //根据会话获取对应sequence后的聊天信息
    List<ChatMessage> getMessageAfterSequence(String fromChat, long sequence, int[] groupTypes);

    //根据会话获取对应sequence后的聊天信息数量
    long getMessageCountAfterSequence(String fromChat, long sequence, int[] groupTypes);

    //根据会话获取对应两个时间内的聊天信息数量
    long getMessageCountBetweenTime(String chatId, long start_time, long end_time, int[] contentTypeList);

    //根据会话获取对应两个时间内的聊天信息
    List<ChatMessage> getMessageBetweenTime(String chatId, long start_time, long end_time, int[] contentTypeList);

    //根据会话获取自助聊天的聊天信息
    List<ChatMessage> getMessageBySelfHelpByChatId(String fromChat);

    //根据会话获取最新的消息，并根据类型取得对应的消息
    ChatMessage getMessagePreviewByChat(String chatId, int[] contentTypeList);

    //根据会话获取最小的globalSequence
    long getMessageMinSequenceByFromChat(String froMChat);

    //根据会话获取最大的globalSequence
    long getMessageMaxSequenceByFromChat(String fromChat, long startSequence);

    //根据chatId获取最小的globalSequence的message
    ChatMessage getMessageMinSequenceByChatId(String chatId);

    //根据消息的状态获取消息
    List<ChatMessage> getMessageBySendStatus(int sendStatus);

    //根据消息id获取消息
    List<ChatMessage> getMessageByMsgIds(String[] msgId);

    //根据会话获取对应sequence前的聊天信息
    List<ChatMessage> getMessageBeforeSequence(String toChat, long sequence);

    //根据chatId获取最后一条消息
    ChatMessage getMessageByChatIdToLast(String fromChat);


    /**
     * Single lookup by message id; under the IMBox proxy any failure returns null rather than
     * throwing.
     */
    ChatMessage getMessageByMessageId(String mid);

    /**
     * Looks up by sequence alone, with no chat id to scope it.
     */
    ChatMessage getMessageBySequence(long sequence);

    /**
     * The at-me unread queries each take a chat id, a time or sequence bound and an int type, and
     * are read together when locating unread mentions.
     */
    List<ChatMessage> getMessageFromAtMeUnreadAfterTime(String fromChat, long time, int type);

    List<ChatMessage> getMessageFromAtMeUnreadBeforeSequence(String fromChat, long sequence, int type);

    long getMessageCountFromAtMeUnreadAfterSequence(String from, long sequence, int type);

    ChatMessage getMessageFromAtMeUnreadFirstAfterSequence(String from, long sequence, int type);

    //根据chatId和类型来隐藏消息
    void hideMessageByContentType(String chatId, int[] list);

    /**
     * Both delete overloads and both save overloads come in list and single forms, so batch and
     * one-off callers share a box.
     */
    void delete(List<ChatMessage> chatMessageList);

    void delete(ChatMessage chatMessage);

    void saveOrUpdateMessage(List<ChatMessage> chatMessageList);

    void saveOrUpdateMessage(ChatMessage chatMessageList);
}
