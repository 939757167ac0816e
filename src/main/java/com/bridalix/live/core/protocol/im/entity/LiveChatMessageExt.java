/*
 * Extra sender data for a message: nickname, avatar and room role, whether a vest user sent it,
 * and the vest's creator and name.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMessageExt {

    public String nickName;
    public String avator;

    /**
     * 房间用户角色，
     * <p>
     * 参考{@link LiveRoleConstant}
     */
    public int liveRoomRole;

    /**
     * 该条消息是否为马甲用户发送的
     */
    public boolean isVest;

    public LiveChatMessageVestEntity vest;
}
