/*
 * Body announcing that a live session ended, giving who ended it and why as an integer role, an
 * integer reason code and a reason text.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMessageEndLiveBody {

    /**
     * 操作人角色
     *
     * @see com.bridalix.live.core.protocol.common.entity.LiveRoleConstant
     */
    public int operatorRole;
    /**
     * 结束原因码
     *
     * @see com.bridalix.live.core.protocol.common.entity.LiveEndLiveConstant
     */
    public int reasonCode;
    /**
     * 结束原因描述
     *
     * @see com.bridalix.live.core.protocol.common.entity.LiveEndLiveConstant
     */
    public String reasonMsg;

}
