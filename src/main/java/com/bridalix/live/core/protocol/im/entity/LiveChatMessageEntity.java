/*
 * One live-room chat message with routing ids, sender identity and role, an untyped body and a
 * sequence number. Through IBaseDiff, list diffing takes identity from id and content from the
 * whole object serialized to JSON, so a change in any field, body included, marks the item as
 * changed. toString returns the same JSON text.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.cyvarel.android.library.style.view.recycler.basediff.IBaseDiff;
import com.bridalix.android.library.kit.util.JSON;

@Keep
public class LiveChatMessageEntity implements IBaseDiff {

    /**
     * 消息唯一id
     */
    public String id;

    /**
     * 消息type类型
     *
     * @see LiveChatMessageType
     */
    public int type;

    /**
     * 消息发送端确认id
     */
    public String uniqueId;
    /**
     * 消息接收端域名
     * 用户或者平台、空串为房间所有人
     */
    public String chatTo = "";

    /**
     * 消息发送域名
     */
    public String sender = "";

    /**
     * 过期时间
     */
    public long timestamp;

    /**
     * 消息内容载体
     */
    public Object body;

    /**
     * 消息序列
     */
    public long sequence;

    /**
     * 发送端昵称
     */
    public String senderName;

    /**
     * 发送端头像
     */
    public String senderAvatar;

    /**
     * 消息类型
     */
    public int chatType;

    /**
     * 用户角色
     *
     * @see LiveRoleConstant
     */
    public int liveUserRole;

    /**
     * 假身份真实角色
     */
    public int senderRealLiveUserRole;

    /**
     * 是否是假身份
     * {@link #senderRealLiveUserRole} 中的假身份用户为{@link true}
     */
    public boolean sederIsVest = false;

    @Override
    public @NonNull
    String diffId() {
        return id;
    }

    @Override
    public @NonNull
    String diffContent() {
        // Serializes every field, so two messages that share an id but differ in any field, such
        // as sequence or body, compare as different content.
        return JSON.toJson(this);
    }

    @Override
    public @NonNull
    String toString() {
        return JSON.toJson(this);
    }
}
