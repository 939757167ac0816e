/*
 * Holds one chat message, and the same object serves three roles: an ObjectBox entity written by
 * ChatMessageCursor, an object mapped by fastjson, and a Serializable value. Fields marked
 * serialize = false, deserialize = false (id, chatId, submitId, sendTime, sendState, readState and
 * openState) are local state kept out of the JSON form. @Index marks the properties that message
 * lookups filter on. The accessors are plain except isFromMe, which compares the sender with the
 * logged-in user taken from Config.
 */
package com.welrerio.im.akc.db.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.welrerio.im.akc.util.Config;
import com.alibaba.fastjson.annotation.JSONField;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.NameInDb;

import java.io.Serializable;

@Entity
@Keep
public class ChatMessage implements Serializable {

    /**
     * Fixed at 1, so objects written by Java serialization stay readable as long as the class
     * stays compatible.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Public because ChatMessageCursor writes the assigned id straight into this field after a
     * put. A value of 0 means the message is not stored yet, and ObjectBox assigns a new id on the
     * next put.
     */
    @Id
    @JSONField(serialize = false, deserialize = false)
    public long id;

    /**
     * 会话ID
     */
    @Index
    @JSONField(serialize = false, deserialize = false)
    private String chatId;

    /** 消息类型 */
    @Index
    @JSONField(name = "type", ordinal = 1)
    private int contentType;

    /**
     * 消息ID（从服务端生成）
     */
    @Index
    @JSONField(ordinal = 2)
    private String messageId;
    /**
     * 服务代码（从服务端生成）
     */
    private String sessionID;
    /**
     * 提交ID（从客户端生成）
     */
    @JSONField(serialize = false, deserialize = false)
    private int submitId;
    /**
     * 消息顺序（服务器下发）
     */
    @Index
    private long sequence;

    /**
     * 发送方ID
     */
    private String fromId;

    /**
     * 接收方ID
     */
    @Index
    private String toId;

    /**
     * 发送方角色 0未知，1用户，2客服，3管理员
     */
    private int fromUserType;
    /**
     * 接收方角色 0未知，1用户，2客服，3管理员
     */
    private int toUserType;

    /**
     * 消息类型 1单聊2群聊 5通知
     */
    private int msgType;

    /** VIP level */
    private int vipLevel;

    /**
     * 服务器时间
     */
    @Index
    private long serverTime;

    /**
     * 发送时间
     */
    @JSONField(serialize = false, deserialize = false)
    private long sendTime;
    /**
     * 消息发送状态 1发送中 2发送失败 3发送成功
     */
    @JSONField(serialize = false, deserialize = false)
    private int sendState;

    /**
     * 消息阅读状态 1发送方消息 2接收方未阅读 3接收方已阅读
     */
    @JSONField(serialize = false, deserialize = false)
    private int readState;
    /**
     * 发送失败错误码
     */
    private int sendCode;

    /**
     * 内容描述
     */
    private String description;

    @NameInDb("bodyString")
    private String bodyString;

    /**
     * 消息内容
     * 消息类型为5(Important)时为通知类型
     * 通知类型1时此字段为cid(消息移除)
     */
    @Index
    private String content;

    /**
     * 通知阅读状态
     * 0为未阅读1已阅读
     */
    @JSONField(serialize = false, deserialize = false)
    private int openState;
    /**
     * 拓展字段
     * （如通知动作 1邀请入群 2申请入群 3同意入群 4不同意入群 5同意邀请入群 6不同意邀请入群 7修改群名称
     * 8群禁言 9取消禁言 10指定/取消管理员 11全员禁言 12取消全员禁言）
     */
    @JSONField(ordinal = 3)
    private String ext;
    /**
     * 消息来源 0客户端 1APP例行通知 2APP运营通知 3redis自动触发 4 mysql插入数据直接发送
     */
    private int source;

    /**
     * 企业号
     */
    private String agentCode;

    /** 升级消息 */
    private boolean upgrade;

    /** 撤回 */
    private boolean isRecall = false;

    /** 撤回用户ID */
    private String recallUserId;

    /** 撤回用户名 */
    private String recallUserName;

    /** 订单号内显 */
    private boolean inVisible;
    /**
     * 群成员信件数量提醒
     */
    private boolean isRemindMe;

    /** 自助标识 */
    private boolean selfHelp = false;

    public String getAgentCode() {
        return agentCode;
    }

    /**
     * Excludes bodyString from fastjson output and parsing. Without this, the getter would expose
     * the field in the JSON form.
     */
    @JSONField(deserialize = false, serialize = false)
    public String getBodyString() {
        return bodyString;
    }

    public String getChatId() {
        return chatId;
    }

    public String getContent() {
        return content;
    }

    /**
     * In JSON, contentType appears under the key type, placed first by ordinal 1, followed by
     * messageId and ext at ordinals 2 and 3.
     */
    public int getContentType() {
        return contentType;
    }

    public String getDescription() {
        return description;
    }

    public String getExt() {
        return ext;
    }

    public String getFromId() {
        return fromId;
    }

    public int getFromUserType() {
        return fromUserType;
    }

    /**
     * Returns 0 until the message has been put into the box, after which it holds the row id.
     */
    public long getId() {
        return id;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getOpenState() {
        return openState;
    }

    public int getReadState() {
        return readState;
    }

    public String getRecallUserId() {
        return recallUserId;
    }

    public String getRecallUserName() {
        return recallUserName;
    }

    public int getSendCode() {
        return sendCode;
    }

    public int getSendState() {
        return sendState;
    }

    public long getSendTime() {
        return sendTime;
    }

    public long getSequence() {
        return this.sequence;
    }

    public long getServerTime() {
        return serverTime;
    }

    public String getSessionID() {
        return sessionID;
    }

    public int getSource() {
        return source;
    }

    public int getSubmitId() {
        return submitId;
    }

    public String getToId() {
        return toId;
    }

    public int getToUserType() {
        return toUserType;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    /**
     * TextUtils.equals is null-safe and counts two nulls as equal, so a message with no fromId
     * reads as from me when no IM user id is configured. Otherwise fromId must match that id
     * exactly.
     */
    public boolean isFromMe() {
        return TextUtils.equals(Config.userSettings().getImUserId(), getFromId());
    }

    public boolean isInVisible() {
        return inVisible;
    }

    /**
     * Backed by the isRecall field, which starts false. setRecall writes it.
     */
    public boolean isRecall() {
        return isRecall;
    }

    public boolean isRemindMe() {
        return isRemindMe;
    }

    /**
     * selfHelp starts false, like isRecall. The other boolean flags also default to false as Java
     * booleans.
     */
    public boolean isSelfHelp() {
        return selfHelp;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setBodyString(String bodyString) {
        this.bodyString = bodyString;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setFromUserType(int fromUserType) {
        this.fromUserType = fromUserType;
    }

    /**
     * A nonzero id makes the next ObjectBox put overwrite the row with that id, while 0 makes it
     * insert and assign a new one.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setInVisible(boolean inVisible) {
        this.inVisible = inVisible;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setOpenState(int openState) {
        this.openState = openState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    /**
     * The setter names drop the is prefix, so recall and remindMe write the isRecall and
     * isRemindMe fields.
     */
    public void setRecall(boolean recall) {
        isRecall = recall;
    }

    public void setRecallUserId(String recallUserId) {
        this.recallUserId = recallUserId;
    }

    public void setRecallUserName(String recallUserName) {
        this.recallUserName = recallUserName;
    }

    public void setRemindMe(boolean remindMe) {
        isRemindMe = remindMe;
    }

    public void setSelfHelp(boolean selfHelp) {
        this.selfHelp = selfHelp;
    }

    public void setSendCode(int sendCode) {
        this.sendCode = sendCode;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * submitId is client-side state excluded from JSON, so it never travels in the serialized
     * form.
     */
    public void setSubmitId(int submitId) {
        this.submitId = submitId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setToUserType(int toUserType) {
        this.toUserType = toUserType;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

}
