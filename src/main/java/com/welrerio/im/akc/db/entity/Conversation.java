/*
 * Holds one chat conversation as an ObjectBox entity: the other party, the id and sender of the
 * last message, a preview, unread and remind counters, room settings and a list of sequence
 * numbers. Plain getters and setters expose the fields. addUnreadCount and addUnreadRemindCount
 * change the counters in place, and getDisplayName builds the shown title from chatName and
 * roomType. The nested SequenceListConvert lets the store keep minSequences as one JSON string
 * column.
 */
package com.welrerio.im.akc.db.entity;

import com.alibaba.fastjson.JSON;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.Unique;
import io.objectbox.converter.PropertyConverter;

import java.util.List;

@Entity
public class Conversation {
    /**
     * Indexed and unique, so the store refuses to keep two Conversation objects with the same
     * chatId, and look-ups by chatId use the index.
     */
    @Index
    @Unique
    private String chatId;
    /**
     * Primary key: the store treats an object with id 0 as new and assigns it an id when it is
     * put.
     */
    @Id
    private long id;
    /**
     * Indexed, so queries that filter on sessionID can use the index.
     */
    @Index
    private long sessionID;
    private String lastMessageId; //上一条消息的messageid
    private String lastMessageUserName; //上一条消息的发送人user name
    private String chatName; //对方名称
    private String nickname; //备注名
    private String avatar; //对方头像
    private int userType; //对方身份
    private String preview; //最后一条消息的预览
    private int msgType; //聊天类型
    /**
     * The store cannot hold a List<Long> directly, so SequenceListConvert stores this list as a
     * JSON text column.
     */
    @Convert(converter = SequenceListConvert.class, dbType = String.class)
    private List<Long> minSequences;
    private long chatTime; //会话的时间
    private int unreadCount; //未读消息数
    private int chatStatus; //聊天室状态
    private boolean unDisturb; //是否为免打扰
    private boolean isMonitor;//是否被监管
    private int roomType;

    private String roomNotice;
    private int roomStatus;
    private int unreadRemindCount; //未读@消息数

    private String startTime;
    private String endTime;
    private boolean isDeleted;

    /**
     * Adds count with no bound check, so a negative count lowers the value and a sum past
     * Integer.MAX_VALUE wraps to a negative number. For example, 3 unread followed by
     * addUnreadCount(2) gives 5.
     */
    public void addUnreadCount(int count){
        this.unreadCount += count;
    }

    /**
     * Follows the same rule as addUnreadCount, applied to the remind counter.
     */
    public void addUnreadRemindCount(int count){
        this.unreadRemindCount += count;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getChatId() {
        return chatId;
    }

    public String getChatName() {
        return chatName;
    }

    public int getChatStatus() {
        return chatStatus;
    }

    public long getChatTime() {
        return chatTime;
    }

    /**
     * Only roomType 1 changes the title: a chatName of "Sales" becomes "Sales的团". For every other
     * roomType, chatName is returned unchanged.
     */
    public String getDisplayName() {
        if (roomType == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append(chatName);
            sb.append("的团");
            return sb.toString();
        }
        return chatName;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public String getLastMessageUserName() {
        return lastMessageUserName;
    }

    public List<Long> getMinSequences() {
        return minSequences;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPreview() {
        return preview;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public int getRoomType() {
        return roomType;
    }

    public long getSessionID() {
        return sessionID;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getUnreadRemindCount() {
        return unreadRemindCount;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isMonitor() {
        return isMonitor;
    }

    public boolean isUnDisturb() {
        return unDisturb;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public void setChatStatus(int chatStatus) {
        this.chatStatus = chatStatus;
    }

    public void setChatTime(long chatTime) {
        this.chatTime = chatTime;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public void setLastMessageUserName(String lastMessageUserName) {
        this.lastMessageUserName = lastMessageUserName;
    }

    public void setMinSequences(List<Long> minSequences) {
        this.minSequences = minSequences;
    }

    public void setMonitor(boolean monitor) {
        isMonitor = monitor;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setSessionID(long sessionID) {
        this.sessionID = sessionID;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUnDisturb(boolean unDisturb) {
        this.unDisturb = unDisturb;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUnreadRemindCount(int unreadRemindCount) {
        this.unreadRemindCount = unreadRemindCount;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * The store calls this on each write and read of minSequences: a list [3, 7] is saved as the
     * text "[3,7]" and parsed back into a List<Long> when the entity is loaded.
     */
    public static class SequenceListConvert implements PropertyConverter<List<Long>, String> {

        @Override
        public List<Long> convertToEntityProperty(String databaseValue) {
            // Parses the stored JSON array and turns each element into a Long.
            return JSON.parseArray(databaseValue, Long.class);
        }

        @Override
        public String convertToDatabaseValue(List<Long> entityProperty) {
            return JSON.toJSONString(entityProperty);
        }
    }
}
