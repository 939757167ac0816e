/*
 * Mute or unmute event. operationType picks the action, 0 to unmute and 1 to mute per its doc, and
 * range sets the scope. users lists the target codes, and both the operator and a single muted
 * user are named by code and nickname.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LiveChatMessageMuteBody {
    /**
     * 操作类型 0-解除禁言 1-禁言
     *
     * @see com.bridalix.live.core.protocol.common.entity.LiveMuteConstant
     */
    public int operationType;
    /**
     * 被禁言用户编号列表
     */
    public List<String> users;
    /**
     * 操作者编号
     */
    public String operatorCode;
    /**
     * 操作者昵称
     */
    public String operatorNickName;
    /**
     * 被禁言用户昵称
     */
    public String shutUpUserNickName;
    /**
     * 被禁言用户编号
     */
    public String shutUpUserCode;
    /**
     * 范围
     *
     * @see com.bridalix.live.core.protocol.common.entity.LiveMuteConstant
     */
    public int range;

}
