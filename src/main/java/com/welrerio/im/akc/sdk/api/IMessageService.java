package com.welrerio.im.akc.sdk.api;

import androidx.annotation.NonNull;

import com.welrerio.im.akc.api.request.SessionMsgHistoryReq;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.OnSendMessageCallback;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import java.util.List;

/**
 * Message sending, local updates and history loading. The three loadMessagesHistory calls share
 * one pattern. With messages A, B, C and reference B, the reference message is found first and the
 * read starts from it. Middle returns everything after B, After returns a count after B, and
 * Before returns a count before B. queryHistoryMsgBySession needs at least one field of its
 * request set.
 */
public interface IMessageService {

    /**
     * 发送、重发消息
     *
     * @param imClient     im客户端,see {@link IClient}
     * @param message      消息
     * @param resend       是否为重发
     * @param sendCallback see {@link OnSendMessageCallback}
     */
    boolean sendMessage(IClient imClient, MChatMessage message, boolean resend, OnSendMessageCallback sendCallback);


    /**
     * 消息更新状态，文件下载路径等
     *
     * @param message
     */
    void updateMessage(MChatMessage message);

    /**
     * 根据会话，加载会话消息，并初始化{@link MChatMessage#sendStatus},{@link MChatMessage#downloadStatus},菜单除外
     *
     * @param conversation
     */
    Observable<List<MChatMessage>> loadMessages(MConversation conversation);

    /**
     * @param history
     * @return 从网络加载聊天消息
     * Nullable List<MChatMessage>
     */
    Observable<List<MChatMessage>> loadHistory(MConversation history, long refreshMessageId, boolean merge);

    /**
     * A,B,C 要查询的是B往后所有的消息，那么我们如要先从res中查询到B，然后查询B之后的消息
     *
     * @param chatId
     * @param referMsgId
     * @return
     */
    Observable<List<MChatMessage>> loadMessagesHistoryMiddle(String chatId, long referMsgId);

    /**
     * 消息搜索：
     * A,B,C 我们如要先从res中查询到B，然后往前查询Count
     *
     * @param chatId
     * @param referMsgId
     * @return
     */
    Observable<List<MChatMessage>> loadMessagesHistoryBefore(String chatId, long referMsgId);

    /**
     * 消息搜索：
     * A,B,C 我们如要先从res中查询到B，然后往后查询Count
     *
     * @param chatId
     * @param referMsgId
     * @return
     */
    Observable<List<MChatMessage>> loadMessagesHistoryAfter(String chatId, long referMsgId);

    /**
     * @param chatId
     * @return 获取正在输入的消息
     */
    Observable<Boolean> sendInputtingMessage(String chatId);

    /**
     * @param messageIds 批量读
     */
    Observable<Boolean> batchReadMessage(List<Long> messageIds);

    /**
     * 查询从开始到结束的离线消息
     *
     * @return
     */
    Observable<List<MChatMessage>> queryMessagesBefore(MConversation conversation, long beginTime, long count);

    /**
     * 查询从开始到结束的离线消息
     *
     * @return
     */
    Observable<List<MChatMessage>> queryMessagesAfter(MConversation conversation, long beginTime, long count);

    /**
     * 查询从开始到结束的离线消息 ， 必须有一个参数
     *
     * @return
     */
    Observable<List<MChatMessage>> queryHistoryMsgBySession(SessionMsgHistoryReq req);

    /**
     * @param messages 远程撤回消息
     */
    Observable<JSONObject> recallMessage(@NonNull MChatMessage... messages);

    /**
     * @param message 上传附件
     */
    Observable<JSONObject> uploadMessageAttachment(MChatMessage message);

    /**
     * (vr邀请消息)获取群主的消息，展示在消息列表的第一行
     *
     * @param oldLastMessage 原群会话
     */
    Observable<MChatMessage> getGroupNewsMessage(MConversation oldLastMessage);
}
