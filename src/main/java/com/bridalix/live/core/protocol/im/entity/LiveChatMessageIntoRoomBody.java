/*
 * Join or quit event for one user in the room, with display data, a fictitious flag, an integer
 * operation type and an integer channel.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMessageIntoRoomBody {

    public String userId;
    public String desc;
    public String avatar;
    public String userNickName;
    public boolean fictitiousFlag;
    /**
     * 操作行为类型 JOIN-进入 QUIT-退出
     *
     * @see com.bridalix.live.core.protocol.common.entity.LiveOperationTypeConstant
     */
    public int operationType;

    /**
     * 频道
     */
    public int channel;

    public @interface Channel {
    }
}
