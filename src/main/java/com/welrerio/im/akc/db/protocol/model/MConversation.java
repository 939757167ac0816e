/*
 * Holds one entry of the conversation list: its identity, display data, latest-message preview,
 * unread counters and group status codes. from() seeds an instance from a chat message. update()
 * then keeps it current, advancing the preview only for messages at least as new as the stored
 * chatTime and looking up the sender's member name through the member service reached via
 * DBServiceRouter. compareTo puts higher roomType first and, within one roomType, newer chatTime
 * first. equals and hashCode use chatId alone, so two instances with the same chatId count as the
 * same conversation in sets and maps.
 */
package com.welrerio.im.akc.db.protocol.model;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.MsgType;
import com.welrerio.im.akc.db.protocol.annotations.UserType;
import com.welrerio.im.akc.db.protocol.utils.ChatIdUtils;
import com.welrerio.im.basic.protocol.IMLogger;

import java.util.List;

@Keep
public class MConversation implements Comparable<MConversation> {
    private static final String TAG = "_" + MConversation.class.getSimpleName();
    //普通
    public static final int NORMAL = 0;
    //消息免打扰
    public static final int MUTE = 1;
    //已解散
    public static final int DESTROYED = 2;
    //移出群聊
    public static final int LEAVE = 3;
    //剔除
    public static final int KICKOFF = 2;
    private long sessionID;

    /**
     * Starts true on every new instance, while the other boolean flags start false.
     */
    private boolean workOnline = true;      // 是否还继续支持在线对话
    private String chatId;                  // 会话id
    private String merchantCode;
    private String chatName;                // 最近聊天用户的UserName (用户聊： 用户的昵称)
    private String avatar;                  // 用户的头像/群的头像
    private String preview;                 // 最近一条消息的预览
    private MChatMessage previewMessage;        // 最近一条预览的消息
    private String lastMessageId;           // 最近一条消息的id
    private String lastMessageUserName;     // 最近一条消息的发言人
    private int msgType;                    // 消息类型
    private int roomStatus;                 // 群聊是否已解散
    private int robotStatus;
    private int chatStatus;                 // 群聊里的成员是否已经移除
    /**
     * Primary key in compareTo; a larger value sorts earlier.
     */
    private int roomType;                   // 排序用的
    private int userType;                   // 用户类型：用户，客服
    private String roomNotice;              // 群公告 或 用户/客服信息
    private String nonWorkingTimeDesc;
    /**
     * Changed by setUnreadCount or incrementally by addUnreadCount.
     */
    private int unreadCount;                // 未读消息数量
    private int unreadRemindCount;          // @自己未读的消息数量
    private int changeManualServiceCount;
    /**
     * Secondary key in compareTo and the freshness guard in update, which compares it with a
     * message's server time, so both must use the same time base.
     */
    private long chatTime;                  // 最近一条消息发表时间
    private long id;
    private String nickname;
    private boolean isDeleted;
    private String robotAvatar;
    private String robotNickName;
    private String endTime;
    private String startTime;
    private int groupChannel;

    private boolean unDisturb;

    private boolean isMonitor;

    //是否请求过会话详情
    private boolean detailRequested;

    private List<Long> minSequences;


    /**
     * Builds a partial conversation from one message: session id, message type and chat id are
     * always taken, and then either userType or chatName depending on whether the message is a
     * single chat. Preview, chatTime and counters stay at their defaults until update or the
     * setters fill them.
     */
    public static MConversation from(MChatMessage message) {
        MConversation conversation = new MConversation();
        try {
            // A session id that does not parse as a long is logged, and sessionID stays 0; the
            // rest of the fields are still filled.
            conversation.setSessionID(Long.parseLong(message.getSessionID()));
        } catch (Exception e) {
            IMLogger.e(TAG, "from long parse error");
        }
        conversation.setMsgType(message.getMsgType());
        conversation.setChatId(ChatIdUtils.getChatId(message));
        // Single chats record the sender's user type, or VIRTUALGROUP for virtual-group messages.
        // Any other type leaves userType at 0 and uses the message's chat id as the display name.
        if (message.getMsgType() == MsgType.SINGLE) {
            conversation.setUserType(message.isVirtualGroupMessage() ? UserType.VIRTUALGROUP : message.getFromUserType());
        } else {
            conversation.setChatName(message.getChatId());
        }
        return conversation;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public MConversation() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSessionID() {
        return sessionID;
    }

    public void setSessionID(long sessionID) {
        this.sessionID = sessionID;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public MChatMessage getPreviewMessage() {
        return previewMessage;
    }

    public void setPreviewMessage(MChatMessage previewMessage) {
        this.previewMessage = previewMessage;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * True only for MsgType.GROUP; any other message type counts as not a room.
     */
    public boolean isRoom() {
        return getMsgType() == MsgType.GROUP;
    }

    public boolean isMonitor() {
        return isMonitor;
    }

    public void setMonitor(boolean monitor) {
        isMonitor = monitor;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isDestroyed() {
        return getRoomStatus() == DESTROYED;
    }

    public boolean isWorkOnline() {
        return workOnline;
    }

    public void setWorkOnline(boolean workOnline) {
        this.workOnline = workOnline;
    }

    public int getRobotStatus() {
        return robotStatus;
    }

    public void setRobotStatus(int robotStatus) {
        this.robotStatus = robotStatus;
    }

    public int getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(int chatStatus) {
        this.chatStatus = chatStatus;
    }

    /**
     * True when the room is destroyed (roomStatus) or the member has left (chatStatus).
     */
    public boolean isRemoved() {
        return isDestroyed() || getChatStatus() == LEAVE;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getUserType() {
        return userType;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public String getNonWorkingTimeDesc() {
        return nonWorkingTimeDesc;
    }

    public void setNonWorkingTimeDesc(String nonWorkingTimeDesc) {
        this.nonWorkingTimeDesc = nonWorkingTimeDesc;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadRemindCount() {
        return unreadRemindCount;
    }

    public void setUnreadRemindCount(int unreadRemindCount) {
        this.unreadRemindCount = unreadRemindCount;
    }

    /**
     * Adds without bounds checks, so a negative count lowers the total.
     */
    public void addUnReadRemindCount(int messageCount) {
        this.unreadRemindCount += messageCount;
    }

    public void addUnreadCount(int messageCount) {
        this.unreadCount += messageCount;
    }

    public void setChangeManualServiceCount(int changeManualServiceCount) {
        this.changeManualServiceCount = changeManualServiceCount;
    }

    public int getChangeManualServiceCount() {
        return changeManualServiceCount;
    }

    public long getChatTime() {
        return chatTime;
    }

    public void setChatTime(long chatTime) {
        this.chatTime = chatTime;
    }

    /**
     * Advances the preview fields to this message if it is not older than the stored chatTime.
     * Call it in any order: an out-of-order older message is simply ignored.
     */
    public void update(MChatMessage message) {
        // The comparison is <=, so a message with the same server time still replaces the preview.
        // For example, with chatTime 100, a message at 100 or 150 updates the fields, while one at
        // 90 changes nothing, including the sender name.
        if (getChatTime() <= message.getServerTime()) {
            setLastMessageId(message.getMessageId());
            setChatTime(message.getServerTime());
            setPreview(message.getPreview());
            // The sender is looked up in this conversation's chatId. If no member is found,
            // lastMessageUserName keeps its previous value, which may then belong to an earlier
            // message.
            MMember member = DBServiceRouter.get().getMemberService()
                    .getMemberByUserId(getChatId(), message.getFromId());
            if (member != null) {
                setLastMessageUserName(member.getName());
            }
        }
    }

    public String getLastMessageUserName() {
        return lastMessageUserName;
    }

    public void setLastMessageUserName(String lastMessageUserName) {
        this.lastMessageUserName = lastMessageUserName;
    }

    public boolean isUnDisturb() {
        return unDisturb;
    }

    public void setUnDisturb(boolean unDisturb) {
        this.unDisturb = unDisturb;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public String getRobotAvatar() {
        return robotAvatar;
    }

    public void setRobotAvatar(String robotAvatar) {
        this.robotAvatar = robotAvatar;
    }

    public String getRobotNickName() {
        return robotNickName;
    }

    public void setRobotNickName(String robotNickName) {
        this.robotNickName = robotNickName;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }


    public boolean isDetailRequested() {
        return detailRequested;
    }

    public void setDetailRequested(boolean detailRequested) {
        this.detailRequested = detailRequested;
    }

    public int getGroupChannel() {
        return groupChannel;
    }

    public void setGroupChannel(int groupChannel) {
        this.groupChannel = groupChannel;
    }

    public List<Long> getMinSequences() {
        return minSequences;
    }

    public void setMinSequences(List<Long> minSequences) {
        this.minSequences = minSequences;
    }

    /**
     * Orders by roomType descending, then by chatTime descending. For example, this.roomType 1
     * against o.roomType 2 gives 2-1=1, so the method returns 1 and this sorts after o. With equal
     * roomType and chatTimes 200 (this) and 100 (o), Long.compare(100, 200) is -1, so the newer
     * one comes first.
     */
    @Override
    public int compareTo(@NonNull MConversation o) {
        if (this == o) {
            return 0;
        }
        int roomType = o.getRoomType() - getRoomType();
        if (roomType > 0) {
            return 1;
        } else if (roomType == 0) {
            return Long.compare(o.getChatTime(), getChatTime());
        } else {
            return -1;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MConversation) {
            MConversation conversation = (MConversation) obj;
            // TextUtils.equals treats two null chat ids as equal.
            return TextUtils.equals(conversation.getChatId(), getChatId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Depends only on chatId, matching equals.
        return getChatId().hashCode();
    }

}
